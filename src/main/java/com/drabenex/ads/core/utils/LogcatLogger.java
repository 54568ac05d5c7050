/*
 * Writes each message to Android logcat at the level matching the method. Tag and message must be
 * non-null. A null exception selects the Log overload without a throwable. The lazy variants
 * evaluate their supplier at once and pass the result to the plain string methods.
 */
package com.drabenex.ads.core.utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of the logger interface backed by Android's Log class.
 */
public final class LogcatLogger implements Logger {

    @Override
    public void debug(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        android.util.Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable exception) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        // Log.e with a throwable appends its stack trace; a null exception falls back to the
        // two-argument form.
        if (exception != null) {
            android.util.Log.e(tag, msg, exception);
        } else {
            android.util.Log.e(tag, msg);
        }
    }

    @Override
    public void info(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        android.util.Log.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg, Throwable exception) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        if (exception != null) {
            // As in error, a non-null exception adds its stack trace to the warning.
            android.util.Log.w(tag, msg, exception);
        } else {
            android.util.Log.w(tag, msg);
        }
    }

    @Override
    public void debug(String tag, kotlin.jvm.functions.Function0<String> lazyMsg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(lazyMsg, "lazyMsg");
        // The supplier runs on every call, since the string method logs unconditionally; a null
        // result fails the msg check in debug.
        debug(tag, lazyMsg.invoke());
    }

    @Override
    public void info(String tag, kotlin.jvm.functions.Function0<String> lazyMsg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(lazyMsg, "lazyMsg");
        // Like the lazy debug, this evaluates the supplier now and delegates; a null result fails
        // the check in info.
        info(tag, lazyMsg.invoke());
    }
}
