package com.drabenex.preguntados.braze.domain.action

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent
import com.drabenex.preguntados.braze.infrastructure.BrazeNewsService

import ht.u_2

internal class FindNewsUpdatesAction(private val newsNotificationObserver: BrazeNewsService) {

    fun execute(): u_2<NewsUpdatedEvent> {
        return newsNotificationObserver.observe()
    }

}
