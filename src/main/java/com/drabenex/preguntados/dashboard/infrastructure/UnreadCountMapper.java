/*
 * Maps a news update event to its unread card count for Observable.map, through one shared
 * stateless instance.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;

import io.reactivex.functions.Function;

final class UnreadCountMapper<T, R> implements Function<T, R> {
    public static final UnreadCountMapper INSTANCE = new UnreadCountMapper();

    UnreadCountMapper() {
    }

    public final int extractUnreadCount(NewsUpdatedEvent it) {
        return it.getUnreadCardCount();
    }

    @Override
    public Object apply(Object event) {
        // The cast throws ClassCastException if the stream carries anything but NewsUpdatedEvent.
        return extractUnreadCount((NewsUpdatedEvent) event);
    }
}
