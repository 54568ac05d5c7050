/*
 * Computes, on each call, an instant three days after the current UTC time, as epoch milliseconds;
 * the shared instance serves as the callable for deferred evaluation.
 */
package com.drabenex.piggybank.infrastructure.service;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;

final class HideExpirationCallable<V> implements Callable {
    HideExpirationCallable() {
    }

    public final long currentExpirationMillis() {
        // Adding days in UTC always adds exactly 72 hours, with no daylight-saving shift, so noon
        // UTC gives noon UTC three days later.
        BaseDateTime time = DateTime.now(DateTimeZone.UTC).plusDays(3);
        Intrinsics.checkExpressionValueIsNotNull(time, "now(UTC).plusDays(3)");
        return time.getMillis();
    }

    @Override
    public Object call() {
        return currentExpirationMillis();
    }

    public static final HideExpirationCallable INSTANCE = new HideExpirationCallable();
}
