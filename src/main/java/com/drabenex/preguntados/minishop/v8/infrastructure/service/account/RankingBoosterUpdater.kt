/*
 * Handles ranking booster items by posting an update_ranking_status event on the event bus.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.service.account

import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.minishop.v8.core.domain.Item

class RankingBoosterUpdater : ItemUpdater {

    override fun canUpdate(type: String): Boolean {
        // Matches by substring, so any type containing RANKING_BOOSTER is accepted, including
        // prefixed or suffixed variants.
        return type.contains("RANKING_BOOSTER")
    }

    override fun update(item: Item) {
        // The item amount is not used here.
        EventBusModule.getEventBus().notify(EventBusEvent("update_ranking_status"))
    }

}
