/*
 * Contract for a stream that reports news updates as NewsUpdatedEvent values.
 */
package com.drabenex.preguntados.braze.domain.service;

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;

import io.reactivex.Observable;

public interface NewsNotificationObserver {
    Observable<NewsUpdatedEvent> observe();
}
