package com.gallelin.crash;

import android.content.Context;
import com.balsikandar.crashreporter.CrashReporter;

/**
 * The app's default handler for uncaught exceptions: logs the exception through the crash
 * reporter, then hands it on to the handler that was the default before. The screens pass
 * themselves in; nothing of the screen is kept.
 */
public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;

    public UncaughtExceptionHandler(Context context) {
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CrashReporter.logException(throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
