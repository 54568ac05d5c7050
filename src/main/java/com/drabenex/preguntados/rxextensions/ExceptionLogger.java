/*
 * Logs a throwable as an Android error under this class's simple name with its message and stack
 * trace, or records a Crashlytics note when it is null.
 */
package com.drabenex.preguntados.rxextensions;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class ExceptionLogger {
    public static final ExceptionLogger INSTANCE = new ExceptionLogger();

    private ExceptionLogger() {
    }

    public final void log(Throwable throwable) {
        if (throwable == null) {
            Crashlytics.log("Throwable is null");
        } else {
            Log.e(ExceptionLogger.class.getSimpleName(), throwable.getMessage(), throwable);
        }
    }
}
