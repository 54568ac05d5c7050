/*
 * Returns the news service's update stream. Because BrazeModule seeds its BehaviorSubject, a
 * subscriber gets the latest unread count at once.
 */
package com.drabenex.preguntados.braze.domain.action

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent
import com.drabenex.preguntados.braze.infrastructure.BrazeNewsService

import io.reactivex.rxjava3.core.Observable

internal class FindNewsUpdatesAction(private val newsNotificationObserver: BrazeNewsService) {

    fun execute(): Observable<NewsUpdatedEvent> {
        return newsNotificationObserver.observe()
    }

}
