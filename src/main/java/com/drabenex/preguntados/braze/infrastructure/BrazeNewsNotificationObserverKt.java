package com.drabenex.preguntados.braze.infrastructure;

import com.appboy.c.b_2;
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;

public final class BrazeNewsNotificationObserverKt {
    /**
     * Only event.a() is read; it becomes the NewsUpdatedEvent's sole argument.
     */
    static final NewsUpdatedEvent toNewsUpdatedEvent(b_2 event) {
        return new NewsUpdatedEvent(event.a());
    }
}
