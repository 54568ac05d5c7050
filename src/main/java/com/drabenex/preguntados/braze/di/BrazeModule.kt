/*
 * Holds the shared wiring for Braze news. There is one BehaviorSubject that all news observers
 * share, and one BrazeNewsService that is created lazily from the stored context. context must be
 * assigned before newsService is first read, or the lateinit access throws.
 */
package com.drabenex.preguntados.braze.di

import android.annotation.SuppressLint
import android.content.Context

import com.drabenex.preguntados.braze.domain.action.FindNewsUpdatesAction
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent
import com.drabenex.preguntados.braze.infrastructure.BrazeNewsService

import io.reactivex.rxjava3.subjects.BehaviorSubject

@SuppressLint("StaticFieldLeak")
internal object BrazeModule {

    private val newsSubject: BehaviorSubject<NewsUpdatedEvent> =
        BehaviorSubject.create<NewsUpdatedEvent>().apply {
            // The stream starts with an event of zero unread cards, so a new subscriber gets a
            // value at once, before any feed update arrives.
            this.onNext(createEmptyNewsEvent())
        }

    /**
     * The lazy delegate creates the service only once, so the Braze subscription and the first
     * feed refresh happen on first access.
     */
    internal val newsService: BrazeNewsService by lazy { createNewsService() }
    internal lateinit var context: Context

    fun provideFindNewsUpdatesAction(): FindNewsUpdatesAction {
        return FindNewsUpdatesAction(newsService)
    }

    private fun createEmptyNewsEvent(): NewsUpdatedEvent {
        return NewsUpdatedEvent(0)
    }

    private fun createNewsService(): BrazeNewsService {
        return createNewsServiceFor(context)
    }

    private fun createNewsServiceFor(context: Context): BrazeNewsService {
        return BrazeNewsService(context, newsSubject)
    }

}
