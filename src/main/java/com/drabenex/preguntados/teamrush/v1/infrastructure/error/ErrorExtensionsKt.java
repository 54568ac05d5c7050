/*
 * Logs a throwable twice: to Android's error log under a fixed tag, then to the shared
 * ExceptionLogger instance.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.error;

import android.util.Log;

import com.drabenex.preguntados.rxextensions.ExceptionLogger;

public final class ErrorExtensionsKt {
    public static final void log(Throwable throwable) {
        String tag = "TEAM_RUSH";
        Log.e(tag, "error: " + throwable);
        ExceptionLogger.INSTANCE.log(throwable);
    }
}
