/*
 * Exposes Braze news updates and custom-event tracking to the rest of the app through static
 * calls. init must run first, because it stores the context that BrazeModule needs when
 * newsUpdateObservable or refreshNews first creates the news service. Custom events go through a
 * separate chain that is built on each call.
 */
package com.drabenex.preguntados.braze

import android.content.Context

import com.drabenex.preguntados.analytics.di.AnalyticsModule
import com.drabenex.preguntados.braze.di.BrazeModule
import com.drabenex.preguntados.braze.domain.action.ProcessCustomEvent
import com.drabenex.preguntados.braze.domain.action.ProcessCustomEventAction
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent
import com.drabenex.preguntados.braze.infrastructure.BrazeTrackerService

import io.reactivex.rxjava3.core.Observable

object Braze {

    @JvmStatic
    fun init(context: Context) {
        // Only the application context is stored, so the singleton does not hold on to a
        // shorter-lived context such as an Activity.
        BrazeModule.context = context.applicationContext
    }

    fun newsUpdateObservable(): Observable<NewsUpdatedEvent> {
        return BrazeModule.provideFindNewsUpdatesAction().execute()
    }

    fun refreshNews() {
        BrazeModule.newsService.refresh()
    }

    fun provideProcessCustomEvent(context: Context): ProcessCustomEventAction {
        val trackers = AnalyticsModule.provideTrackersBuilder().withBrazeTracker(context).build()

        // Each call builds new trackers and a new chain: ProcessCustomEvent wraps the properties,
        // and BrazeTrackerService hands them to the analytics track-event action.
        return ProcessCustomEvent(BrazeTrackerService(AnalyticsModule.provideTrackEventAction(trackers)))
    }

}
