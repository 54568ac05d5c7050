/*
 * Shifts each tick count up by one, so an interval's first emission 0 becomes 1 and the nth
 * becomes n.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.room;

import io.reactivex.functions.Function;

final class IncrementMapper implements Function<Long, Long> {
    public static final IncrementMapper INSTANCE = new IncrementMapper();

    IncrementMapper() {
    }

    @Override
    public final Long apply(Long tick) {
        return tick.longValue() + 1;
    }
}
