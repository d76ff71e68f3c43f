// Stand-in for the crash reporter's CrashReporter.logException (com.balsikandar.crashreporter),
// written as b.d.a.a_2.a: writes the exception and its stack trace to android.util.Log.
package b.d.a;

import android.util.Log;

public class a_2 {
    public static void a(Throwable e) {
        Log.e("CrashReporter", Log.getStackTraceString(e));
    }
}
