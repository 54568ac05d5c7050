package com.drabenex.preguntados.braze.infrastructure;

import com.braze.events.FeedUpdatedEvent;
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;

public final class BrazeNewsNotificationObserverKt {
    /**
     * Only the unread card count is read; it becomes the NewsUpdatedEvent's sole argument.
     */
    static final NewsUpdatedEvent toNewsUpdatedEvent(FeedUpdatedEvent event) {
        return new NewsUpdatedEvent(event.getUnreadCardCount());
    }
}
