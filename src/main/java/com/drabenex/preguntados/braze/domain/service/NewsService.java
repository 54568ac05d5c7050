/*
 * Contract for a news source: observe supplies the update events, and refresh asks for new ones.
 */
package com.drabenex.preguntados.braze.domain.service;

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;

import io.reactivex.Observable;

public interface NewsService {
    Observable<NewsUpdatedEvent> observe();

    void refresh();
}
