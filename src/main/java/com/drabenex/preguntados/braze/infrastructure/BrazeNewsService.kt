package com.drabenex.preguntados.braze.infrastructure

import android.content.Context

import com.braze.Braze
import com.braze.events.FeedUpdatedEvent
import com.braze.events.IEventSubscriber
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent
import com.drabenex.preguntados.braze.domain.service.NewsService

import ht.u_2

import ju.f_2

internal class BrazeNewsService(
    context: Context,
    private val subject: f_2<NewsUpdatedEvent>
) :
    NewsService,
    IEventSubscriber<FeedUpdatedEvent> {

    private val braze: Braze = Braze.getInstance(context.applicationContext)

    init {
        braze.subscribeToFeedUpdates(this)
        braze.requestFeedRefresh()
    }

    override fun trigger(message: FeedUpdatedEvent) {
        subject.onNext(message.toNewsUpdatedEvent())
    }

    override fun observe(): u_2<NewsUpdatedEvent> {
        return subject
    }

    override fun refresh() {
        braze.requestFeedRefresh()
    }
}
