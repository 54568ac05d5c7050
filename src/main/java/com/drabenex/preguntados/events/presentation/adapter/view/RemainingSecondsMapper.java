package com.drabenex.preguntados.events.presentation.adapter.view;

import io.reactivex.functions.Function;

// Turns the elapsed seconds of a tick into the seconds left until the event ends
final class RemainingSecondsMapper implements Function<Long, Long> {
    final long $remainingSeconds;

    RemainingSecondsMapper(long remainingSeconds) {
        this.$remainingSeconds = remainingSeconds;
    }

    @Override
    public final Long apply(Long elapsedSeconds) {
        return this.$remainingSeconds - elapsedSeconds.longValue();
    }
}
