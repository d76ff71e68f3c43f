// Stand-in for the crash reporter's CrashReporter.logException (com.balsikandar.crashreporter):
// writes the exception and its stack trace to android.util.Log.
package com.balsikandar.crashreporter;

import android.util.Log;

public class CrashReporter {
    public static void logException(Throwable e) {
        Log.e("CrashReporter", Log.getStackTraceString(e));
    }
}
