/*
 * Static wrapper over android.util.Log under one fixed tag. A message is written when verbose
 * logging for that tag was enabled when the class loaded, or when its level is at least logLevel,
 * which defaults to ERROR.
 */
package com.amazonaws.ivs.broadcast;

import android.util.Log;

class Logging {
    static final String TAG = "AmazonIVS";

    static private int logLevel = Log.ERROR;

    /**
     * Read once when the class loads, so changing the tag's log property later has no effect until
     * the process restarts.
     */
    private final static boolean VERBOSE = android.util.Log.isLoggable(TAG, Log.VERBOSE);

    private Logging() {}

    public static boolean isVerbose() {return VERBOSE;}

    /** Set minimum log level depending on the information required. */
    public static void setLogLevel(int priority) {logLevel = priority;}

    /**
     * For example, after setLogLevel(Log.WARN) only w and e print, and i, d and v stay silent
     * unless VERBOSE is true.
     */
    static public void i(String msg) {if (VERBOSE || logLevel <= Log.INFO) Log.i(TAG, msg);}
    static public void e(String msg) {if (VERBOSE || logLevel <= Log.ERROR) Log.e(TAG, msg);}
    static public void d(String msg) {if (VERBOSE || logLevel <= Log.DEBUG) Log.d(TAG, msg);}
    static public void v(String msg) {if (VERBOSE || logLevel <= Log.VERBOSE) Log.v(TAG, msg);}
    static public void w(String msg) {if (VERBOSE || logLevel <= Log.WARN) Log.w(TAG, msg);}

    static public void d(String msg, Throwable tr) {if (VERBOSE || logLevel <= Log.DEBUG) Log.d(TAG, msg, tr);}
    static public void e(String msg, Throwable tr) {if (VERBOSE || logLevel <= Log.ERROR) Log.e(TAG, msg, tr);}
    static public void i(String msg, Throwable tr) {if (VERBOSE || logLevel <= Log.INFO) Log.i(TAG, msg, tr);}
    static public void v(String msg, Throwable tr) {if (VERBOSE || logLevel <= Log.VERBOSE) Log.v(TAG, msg, tr);}

    static public void w(Throwable tr) {if (VERBOSE || logLevel <= Log.WARN) Log.w(TAG, tr);}
    static public void w(String msg, Throwable tr) {if (VERBOSE || logLevel <= Log.WARN) Log.w(TAG, msg, tr);}
}
