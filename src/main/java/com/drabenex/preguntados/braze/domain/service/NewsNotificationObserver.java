package com.drabenex.preguntados.braze.domain.service;

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;

import e.b.s;

public interface NewsNotificationObserver {
    /**
     * BrazeNewsNotificationObserver returns its same subject on every call.
     */
    s<NewsUpdatedEvent> observe();
}
