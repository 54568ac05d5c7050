package com.drabenex.utils;

import android.util.Log;

/**
 * Static gate in front of android.util.Log for the app's own messages. Messages are dropped until
 * StaticConfiguration calls setDebug(true).
 */
public class Logger {

    private static boolean debug;

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void d(String tag, String msg) {
        if (debug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (debug)
            Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (debug)
            Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (debug)
            Log.e(tag, msg, tr);
    }
}
