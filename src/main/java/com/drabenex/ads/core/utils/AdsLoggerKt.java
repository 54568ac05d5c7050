/*
 * Fans each logging call out to two loggers. plus returns an anonymous Logger that checks the tag
 * and message for null and then passes the same arguments to the first logger and then to the
 * second. Chaining, as in plus(plus(a, b), c), nests the fan-out so a, b and c each receive every
 * call.
 */
package com.drabenex.ads.core.utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a logger that returns the combination of this Logger with the received
 * one.
 */
public final class AdsLoggerKt {

    /**
     * Combines two loggers
     */
    public static final Logger plus(final Logger currentLogger, final Logger otherLogger) {
        // Both loggers are captured by the returned object, so this check happens once, when the
        // pair is built, not on every call.
        Intrinsics.checkParameterIsNotNull(currentLogger, "$this$plus");
        Intrinsics.checkParameterIsNotNull(otherLogger, "otherLogger");
        return new Logger() {
            @Override
            public void debug(String tag, String msg) {
                Intrinsics.checkParameterIsNotNull(tag, "tag");
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                // The first logger always runs before the second; if it throws, the second never
                // sees that message.
                currentLogger.debug(tag, msg);
                otherLogger.debug(tag, msg);
            }

            @Override
            public void debug(String tag, kotlin.jvm.functions.Function0<String> lazyMsg) {
                Intrinsics.checkParameterIsNotNull(tag, "tag");
                Intrinsics.checkParameterIsNotNull(lazyMsg, "lazyMsg");
                // The same supplier object goes to both loggers, so each logger that needs the
                // text may evaluate it separately.
                currentLogger.debug(tag, lazyMsg);
                otherLogger.debug(tag, lazyMsg);
            }

            @Override
            public void error(String tag, String msg, Throwable exception) {
                // exception is not checked and may be null; it reaches both loggers unchanged.
                Intrinsics.checkParameterIsNotNull(tag, "tag");
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                currentLogger.error(tag, msg, exception);
                otherLogger.error(tag, msg, exception);
            }

            @Override
            public void info(String tag, String msg) {
                Intrinsics.checkParameterIsNotNull(tag, "tag");
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                currentLogger.info(tag, msg);
                otherLogger.info(tag, msg);
            }

            @Override
            public void info(String tag, kotlin.jvm.functions.Function0<String> lazyMsg) {
                Intrinsics.checkParameterIsNotNull(tag, "tag");
                Intrinsics.checkParameterIsNotNull(lazyMsg, "lazyMsg");
                currentLogger.info(tag, lazyMsg);
                otherLogger.info(tag, lazyMsg);
            }

            @Override
            public void warn(String tag, String msg, Throwable exception) {
                Intrinsics.checkParameterIsNotNull(tag, "tag");
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                currentLogger.warn(tag, msg, exception);
                otherLogger.warn(tag, msg, exception);
            }
        };
    }
}
