/*
 * Discards every log call: each method only checks its required arguments for null and does
 * nothing else, so lazy message suppliers are never evaluated.
 */
package com.drabenex.ads.core.utils;

import kotlin.jvm.internal.Intrinsics;

public final class NOPLogger implements Logger {

    @Override
    public void debug(String tag, String msg) {
        // A null tag or msg still throws here, as it does in the other loggers.
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }

    @Override
    public void error(String tag, String msg, Throwable exception) {
        // The exception argument is not checked and may be null.
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }

    @Override
    public void info(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }

    @Override
    public void warn(String tag, String msg, Throwable exception) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }

    @Override
    public void debug(String tag, kotlin.jvm.functions.Function0<String> lazyMsg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        // lazyMsg must be non-null but is never invoked, so building the message costs nothing.
        Intrinsics.checkParameterIsNotNull(lazyMsg, "lazyMsg");
    }

    @Override
    public void info(String tag, kotlin.jvm.functions.Function0<String> lazyMsg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(lazyMsg, "lazyMsg");
    }
}
