/*
 * Clock that reads the device's current time through Joda-Time DateTime.now, in the default time
 * zone.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Clock;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

/**
 * Local implementation of daily question v2 clock.
 */
public final class LocalClock implements Clock {

    @Override
    public DateTime now() {
        DateTime now = DateTime.now();
        // Asserts that the Joda result is non-null.
        Intrinsics.checkExpressionValueIsNotNull(now, "DateTime.now()");
        return now;
    }
}
