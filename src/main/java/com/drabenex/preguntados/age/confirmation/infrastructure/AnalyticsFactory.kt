/*
 * Builds the age confirmation and age signals trackers, wiring each one to actions taken from the
 * shared analytics factory. Every call builds a new tracker, and that tracker's init runs its
 * whitelist registration again.
 */
package com.drabenex.preguntados.age.confirmation.infrastructure

import android.content.Context
import com.drabenex.preguntados.age.confirmation.domain.AgeConfirmationTracker
import com.drabenex.preguntados.age.confirmation.domain.AgeSignalsTracker

internal object AnalyticsFactory {

    fun createAgeConfirmationTracker(): AgeConfirmationTracker = DefaultAgeConfirmationTracker(
        whiteListEvent = com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory.createWhiteListEventAction(),
        trackEvent = com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory.createTrackEventAction()
    )

    fun createAgeSignalsTracker(context: Context): AgeSignalsTracker = AmplitudeAgeSignalsTracker(
        whiteListEvent = com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory.createWhiteListEventAction(),
        trackAttribute = com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory.createTrackAttributeAction(context.applicationContext),
        trackEvent = com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory.createTrackEventAction()
    )
}
