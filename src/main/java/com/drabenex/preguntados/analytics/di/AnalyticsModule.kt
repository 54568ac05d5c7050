/*
 * Acts as the static entry point for analytics. It forwards initialization, event tracking and
 * revenue tracking to AnalyticsFactory, and hands out the FeatureTimeAnalyzer and
 * PopupErrorTracker singletons. It also supplies a TrackEvent action over a given tracker list and
 * a fresh EventTrackersBuilder for assembling that list.
 */
package com.drabenex.preguntados.analytics.di

import android.content.Context
import com.drabenex.preguntados.analytics.core.actions.InternalTrackEvent
import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.core.domain.model.RevenueEvent
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.analytics.popuperrortracker.PopupErrorTracker
import com.drabenex.preguntados.analytics.timeanalyzer.FeatureTimeAnalyzer

object AnalyticsModule {
    @JvmStatic
    fun init(context: Context) {
        AnalyticsFactory.init(context)
    }

    fun usingFeatureAnalyzer(): FeatureTimeAnalyzer = FeatureTimeAnalyzer

    @JvmStatic
    fun usingPopupErrorTracker(): PopupErrorTracker = PopupErrorTracker

    fun provideTrackEventAction(trackers: List<EventsTracker>) : TrackEvent = InternalTrackEvent(trackers)

    /**
     * Returns a new builder on each call, so trackers added to one builder do not appear in
     * another.
     */
    fun provideTrackersBuilder() : EventTrackersBuilder = EventTrackersBuilder()

    fun trackEvent(event: Event) {
        AnalyticsFactory.trackEvent(
            event.name,
            event.attributes,
            event.attributesSet
        )
    }

    fun trackRevenue(event: RevenueEvent) {
        AnalyticsFactory.trackRevenue(event)
    }

    /**
     * Both attribute maps default to empty, so an event built from a name alone sends empty maps.
     */
    data class Event(
        val name: String,
        val attributes: Map<String, String> = mapOf(),
        val attributesSet: Map<String, Set<String>> = mapOf()
    )
}
