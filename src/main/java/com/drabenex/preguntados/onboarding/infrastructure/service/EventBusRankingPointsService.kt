/*
 * Reports earned ranking points by publishing a RANKING_POINTS_EARNED event on the event bus, with
 * the amount and its source in the payload. Nothing is validated, so zero or negative amounts are
 * published as given.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.onboarding.domain.service.RankingPointsService

internal class EventBusRankingPointsService(
    private val eventBus: EventBus
) : RankingPointsService {

    override fun accredit(amount: Int, source: String) {
        eventBus.notify(
            EventBusEvent(
                RANKING_POINTS_EARNED,
                EventBusPayload().apply {
                    // Subscribers read these values back under the AMOUNT and SOURCE keys.
                    put(AMOUNT, amount)
                    put(SOURCE, source)
                }
            )
        )
    }

    private companion object {
        private const val RANKING_POINTS_EARNED = "RANKING_POINTS_EARNED"
        private const val AMOUNT = "AMOUNT"
        private const val SOURCE = "SOURCE"
    }
}
