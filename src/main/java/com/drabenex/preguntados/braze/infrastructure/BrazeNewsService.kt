/*
 * Bridges Braze feed updates into an Rx subject. Each feed update that Braze delivers to trigger
 * is turned into an unread-count event and pushed to the subject that observe returns.
 * Construction subscribes to updates and asks for a refresh right away.
 */
package com.drabenex.preguntados.braze.infrastructure

import android.content.Context

import com.braze.Braze
import com.braze.events.FeedUpdatedEvent
import com.braze.events.IEventSubscriber
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent
import com.drabenex.preguntados.braze.domain.service.NewsService

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.subjects.Subject

internal class BrazeNewsService(
    context: Context,
    private val subject: Subject<NewsUpdatedEvent>
) :
    NewsService,
    IEventSubscriber<FeedUpdatedEvent> {

    private val braze: Braze = Braze.getInstance(context.applicationContext)

    init {
        // The subscription comes before the refresh request, so the reply to that request reaches
        // trigger.
        braze.subscribeToFeedUpdates(this)
        braze.requestFeedRefresh()
    }

    override fun trigger(message: FeedUpdatedEvent) {
        // Every observer of the shared subject sees this count, and a BehaviorSubject also replays
        // it to later subscribers.
        subject.onNext(message.toNewsUpdatedEvent())
    }

    override fun observe(): Observable<NewsUpdatedEvent> {
        return subject
    }

    override fun refresh() {
        braze.requestFeedRefresh()
    }
}
