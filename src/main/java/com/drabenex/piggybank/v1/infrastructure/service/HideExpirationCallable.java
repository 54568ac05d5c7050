/*
 * Computes the instant three days after the current UTC time, as epoch milliseconds, afresh on
 * every call; a call at epoch 0, for example, returns 259200000.
 */
package com.drabenex.piggybank.v1.infrastructure.service;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

final class HideExpirationCallable implements Callable<Long> {
    public static final HideExpirationCallable INSTANCE = new HideExpirationCallable();

    HideExpirationCallable() {
    }

    @Override
    public final Long call() {
        DateTime plusDays = DateTime.now(DateTimeZone.UTC).plusDays(3);
        Intrinsics.checkExpressionValueIsNotNull(plusDays, "now(UTC).plusDays(3)");
        return Long.valueOf(plusDays.getMillis());
    }
}
