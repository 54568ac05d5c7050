/*
 * Reports earned ranking points by publishing a RANKING_POINTS_EARNED event on the event bus,
 * carrying the amount and source unchanged.
 */
package com.drabenex.dashboard.infrastructure.service

import com.drabenex.dashboard.domain.service.RankingPointsService
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload

internal class EventBusRankingPointsService(private val eventBus: EventBus) : RankingPointsService {
    override fun accredit(amount: Int, source: String) {
        eventBus.notify(
            EventBusEvent(
                "RANKING_POINTS_EARNED",
                EventBusPayload().apply {
                    // These payload keys are uppercase, unlike the lowercase keys used by
                    // EventBusEventsNotifier.
                    put("AMOUNT", amount)
                    put("SOURCE", source)
                }
            )
        )
    }
}
