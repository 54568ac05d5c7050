/*
 * Contract for a news source: observe gives a stream of unread-count events, and refresh asks for
 * new data.
 */
package com.drabenex.preguntados.braze.domain.service

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent

import io.reactivex.rxjava3.core.Observable

interface NewsService {
    fun observe(): Observable<NewsUpdatedEvent>
    fun refresh()
}
