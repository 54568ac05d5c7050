/*
 * Reads the unread card count from each NewsUpdatedEvent, serving as a stream mapper through the
 * shared INSTANCE.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;

import io.reactivex.functions.Function;

final class UnreadCardCountMapper<T, R> implements Function {
    public static final UnreadCardCountMapper INSTANCE;

    public final int extractUnreadCardCount(NewsUpdatedEvent it) {
        return it.getUnreadCardCount();
    }

    @Override
    public Object apply(Object o) {
        // The int count is autoboxed to an Integer because apply returns Object.
        return extractUnreadCardCount((NewsUpdatedEvent) o);
    }

    static {
        UnreadCardCountMapper mapper = new UnreadCardCountMapper();
        INSTANCE = mapper;
    }
}
