package com.drabenex.logging;

import android.util.Log;

/**
 * The app's log lines, written to the platform log under the caller's tag.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
