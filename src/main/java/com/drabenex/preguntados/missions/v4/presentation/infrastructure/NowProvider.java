/*
 * Gives callers the current Joda time as a Kotlin zero-argument function through one stateless
 * shared instance.
 */
package com.drabenex.preguntados.missions.v4.presentation.infrastructure;

import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;

final class NowProvider implements Function0<DateTime> {
    static final NowProvider INSTANCE = new NowProvider();

    @Override
    public DateTime invoke() {
        return DateTime.now();
    }
}
