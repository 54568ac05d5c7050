package com.drabenex.preguntados.dashboard.presentation.events.adapter.view;

import com.drabenex.preguntados.dashboard.presentation.events.model.Event;

import io.reactivex.functions.Function;

import org.joda.time.Duration;
import org.joda.time.Instant;

// Turns each timer tick into the seconds left until the event expires (its creation time plus its
// remaining time), never less than zero
final class RemainingTimeMapper<T> implements Function<T, Long> {
    private final Event event;

    RemainingTimeMapper(Event event) {
        this.event = event;
    }

    @Override
    public Long apply(T tick) {
        Instant expiration = event.getCreatedTime().plus(Duration.standardSeconds(event.getRemainingTime()));
        long seconds = new Duration(Instant.now(), expiration).getStandardSeconds();
        return Math.max(seconds, 0L);
    }
}
