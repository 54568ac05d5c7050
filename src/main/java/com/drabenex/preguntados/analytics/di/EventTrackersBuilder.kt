/*
 * Collects EventsTracker instances through chained calls; withBrazeTracker adds a Braze tracker
 * built from BrazeEvents.whiteList and the context's Braze instance.
 */
package com.drabenex.preguntados.analytics.di

import android.content.Context
import com.braze.Braze
import com.drabenex.preguntados.analytics.core.domain.EventsTracker
import com.drabenex.preguntados.analytics.infrastructure.BrazeEvents
import com.drabenex.preguntados.analytics.infrastructure.trackers.BrazeEventsTracker

class EventTrackersBuilder {

    private val trackers: MutableList<EventsTracker> = mutableListOf()

    /**
     * Returns the builder's own list rather than a copy, so trackers added later also appear in
     * it.
     */
    fun build(): List<EventsTracker> = trackers

    fun withBrazeTracker(context: Context): EventTrackersBuilder {
        trackers.add(BrazeEventsTracker(BrazeEvents.whiteList, Braze.getInstance(context)))
        return this
    }
}
