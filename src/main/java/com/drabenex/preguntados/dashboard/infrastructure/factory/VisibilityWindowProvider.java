/*
 * Supplies the mini-shop visibility window as a zero-argument function returning a one-hour Joda
 * duration; the value is fixed, so every call yields an equal duration.
 */
package com.drabenex.preguntados.dashboard.infrastructure.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.Duration;

final class VisibilityWindowProvider extends Lambda<Duration> implements Function0<Duration> {
    public static final VisibilityWindowProvider INSTANCE = new VisibilityWindowProvider();

    VisibilityWindowProvider() {
        super(0);
    }

    @Override
    public final Duration invoke() {
        // Joda's standard hour is exactly 3,600,000 milliseconds, regardless of time-zone shifts.
        Duration standardHours = Duration.standardHours(1);
        Intrinsics.checkExpressionValueIsNotNull(standardHours, "Duration.standardHours(1)");
        return standardHours;
    }
}
