/*
 * Clock backed by the device time, read through Joda DateTime.now on each call, so it uses the
 * default time zone.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Clock;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

public final class LocalClock implements Clock {
    @Override
    public DateTime now() {
        DateTime now = DateTime.now();
        // Kotlin non-null assertion on the value from DateTime.now before it is returned as a
        // non-null DateTime.
        Intrinsics.checkNotNullExpressionValue(now, "DateTime.now()");
        return now;
    }
}
