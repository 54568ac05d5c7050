/*
 * Maps a Long seconds count to the next second for RxJava, through one shared stateless instance.
 */
package com.drabenex.preguntados.trivialive.v3.presentation;

import io.reactivex.functions.Function;

final class IncrementSeconds implements Function<Long, Long> {
    public static final IncrementSeconds INSTANCE;

    public final long increment(Long it) {
        // Unboxes the argument, so null throws; 59 gives 60.
        return it + 1L;
    }

    @Override
    public Long apply(Long seconds) {
        return increment(seconds);
    }
    static {
        INSTANCE = new IncrementSeconds();
    }
}
