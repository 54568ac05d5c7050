/*
 * Clock backed by the device's current time through Joda-Time, returning a fresh DateTime in the
 * default time zone on each now() call, checked non-null.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Clock;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

public final class LocalClock implements Clock {

    @Override
    public DateTime now() {
        DateTime now = DateTime.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "DateTime.now()");
        return now;
    }
}
