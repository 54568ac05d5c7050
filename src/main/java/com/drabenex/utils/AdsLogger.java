/*
 * A switchable wrapper around android.util.Log: each method forwards its tag, message and optional
 * throwable to the Log call at the same level, but only while a shared static flag is on. Every
 * call is a no-op until setDebug(true) is called.
 */
package com.drabenex.utils;

import android.util.Log;

public class AdsLogger {

    /**
     * Shared by every caller in the process, and false by default, so logging starts off.
     */
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setDebug(boolean enabled) {
        AdsLogger.enabled = enabled;
    }


    /**
     * The check runs on every call, so turning the flag on or off takes effect for the next
     * message.
     */
    public static void d(String tag, String msg) {
        if (isEnabled())
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isEnabled())
            Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isEnabled())
            Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isEnabled())
            Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isEnabled())
            Log.w(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isEnabled())
            Log.d(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isEnabled())
            Log.e(tag, msg, tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isEnabled())
            Log.i(tag, msg, tr);
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (isEnabled())
            Log.v(tag, msg, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isEnabled())
            Log.w(tag, msg, tr);
    }
}
