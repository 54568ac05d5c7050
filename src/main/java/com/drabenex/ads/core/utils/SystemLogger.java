/*
 * Prints each log call to standard output as "tag -> msg", adding " : " and the exception for
 * error and warn. The output does not mark the level, so debug and info lines look alike.
 */
package com.drabenex.ads.core.utils;

import kotlin.jvm.internal.Intrinsics;

public final class SystemLogger implements Logger {

    @Override
    public void debug(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        System.out.println("" + tag + " -> " + msg);
    }

    @Override
    public void error(String tag, String msg, Throwable exception) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        // A null exception prints as the word null, e.g. "Ads -> failed : null".
        System.out.println("" + tag + " -> " + msg + " : " + exception);
    }

    @Override
    public void info(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        System.out.println("" + tag + " -> " + msg);
    }

    @Override
    public void warn(String tag, String msg, Throwable exception) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        // Same format as error, so warnings and errors can only be told apart by their text.
        System.out.println("" + tag + " -> " + msg + " : " + exception);
    }

    @Override
    public void debug(String tag, kotlin.jvm.functions.Function0<String> lazyMsg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(lazyMsg, "lazyMsg");
        // The supplier is evaluated at once; a null result prints as null here, whereas
        // LogcatLogger rejects it.
        System.out.println("" + tag + " -> " + lazyMsg.invoke());
    }

    @Override
    public void info(String tag, kotlin.jvm.functions.Function0<String> lazyMsg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(lazyMsg, "lazyMsg");
        // Like the lazy debug, this evaluates the supplier immediately and prints the result in
        // the same format.
        System.out.println("" + tag + " -> " + lazyMsg.invoke());
    }
}
