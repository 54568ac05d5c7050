package com.drabenex.preguntados.tugofwar.v1.infrastructure.di.factory

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory as PreguntadosAnalyticsFactory
import com.drabenex.preguntados.tugofwar.v1.infrastructure.tracking.AnalyticsTracker

/**
 * The tug of war tracker: events named "tug_..." (AnalyticsTracker.EventNames), game type
 * "tug_of_war" (the module's attempts referral), game ids from the shared connection id repository.
 */
object AnalyticsFactory {

    private const val EVENTS_PREFIX = "tug"
    private const val MODULE_NAME = "tug_of_war"

    private val tracker: AnalyticsTracker by lazy {
        AnalyticsTracker(
            PreguntadosAnalyticsFactory.createTrackEventAction(),
            RepositoryFactory.connectionIdRepository,
            EVENTS_PREFIX,
            MODULE_NAME
        )
    }

    fun analytics(): AnalyticsTracker = tracker
}
