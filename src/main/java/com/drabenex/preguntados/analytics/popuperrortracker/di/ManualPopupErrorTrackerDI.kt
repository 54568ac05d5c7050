/*
 * Hand-wired provider behind PopupErrorTracker: each call builds a fresh TrackPopupErrorShown over
 * a PopUpErrorAnalyticsService that wraps a TrackEvent from AnalyticsFactory.
 */
package com.drabenex.preguntados.analytics.popuperrortracker.di

import android.content.Context

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.analytics.popuperrortracker.core.action.TrackPopupErrorShown
import com.drabenex.preguntados.analytics.popuperrortracker.infrastructure.service.PopUpErrorAnalyticsService

internal object ManualPopupErrorTrackerDI : PopUpErrorTrackerDI {

    override fun getTrackPopupErrorShown(context: Context): TrackPopupErrorShown {
        // Nothing is cached, so a new object chain is created for every tracked error.
        return TrackPopupErrorShown(
            PopUpErrorAnalyticsService(
                AnalyticsFactory.createTrackEventAction()
            )
        )
    }
}
