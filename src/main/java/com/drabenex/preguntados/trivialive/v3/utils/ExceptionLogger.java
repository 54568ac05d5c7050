/*
 * Reports a throwable: a null one becomes a Crashlytics breadcrumb, and any other goes to Logcat
 * at error level with its stack trace.
 */
package com.drabenex.preguntados.trivialive.v3.utils;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ExceptionLogger {

    /**
     * Single shared instance, since the constructor is private.
     */
    public static final ExceptionLogger INSTANCE = new ExceptionLogger();

    private ExceptionLogger() {
    }

    public final void log(Throwable toc) {
        if (toc == null) {
            FirebaseCrashlytics.getInstance().log("Throwable is null");
        } else {
            Log.e("ExceptionLogger", toc.getMessage(), toc);
        }
    }


}
