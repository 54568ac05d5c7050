/*
 * Production clock that returns the current time in the default time zone through Joda-Time's
 * DateTime.now, null-checked before it is returned.
 */
package com.drabenex.preguntados.lastcheck.infrastructure;

import com.drabenex.preguntados.lastcheck.core.domain.Clock;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class LocalClock implements Clock {
    @Override // com.drabenex.preguntados.lastcheck.core.domain.Clock
    public DateTime now() {
        DateTime now = DateTime.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "DateTime.now()");
        return now;
    }
}
