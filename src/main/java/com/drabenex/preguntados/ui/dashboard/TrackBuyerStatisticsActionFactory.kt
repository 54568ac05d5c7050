/*
 * Builds a TrackBuyerStatisticsAction from app-wide providers and the given Context. Every call
 * creates new collaborators and reads the Braze custom attributes toggle again, so a changed
 * toggle takes effect on the next call.
 */
package com.drabenex.preguntados.ui.dashboard

import android.content.Context
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.toggles.TogglesModule

object TrackBuyerStatisticsActionFactory {
    @JvmStatic
    fun provide(context: Context): TrackBuyerStatisticsAction {
        // Defaults to false when the toggle is absent, and is passed on to the attribute tracker.
        val isBrazeCustomAttributesEnabled = TogglesModule.getTogglesService().find(
            "is_braze_custom_attributes_enabled",
            false
        ).isEnabled()
        val logger = ExceptionLoggerFactory.provide()
        val configRepository = DiskAppConfigRepositoryProvider.provide()
        val trackAttribute = AnalyticsFactory.createTrackAttributeAction(isBrazeCustomAttributesEnabled)
        // This private file keeps the last saved sub-segment and prices between app runs.
        val sharedPreferences =
            context.getSharedPreferences("buyer_statistics", Context.MODE_PRIVATE)
        val trackEvent = AnalyticsFactory.createTrackEventAction()
        return TrackBuyerStatisticsAction(
            logger,
            configRepository,
            trackAttribute,
            sharedPreferences,
            trackEvent
        )
    }
}
