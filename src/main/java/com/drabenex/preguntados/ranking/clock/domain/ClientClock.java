/*
 * Clock backed by the device's current time, in the JVM default time zone.
 */
package com.drabenex.preguntados.ranking.clock.domain;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class ClientClock implements Clock {
    @Override
    public DateTime now() {
        DateTime now = DateTime.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "DateTime.now()");
        return now;
    }
}
