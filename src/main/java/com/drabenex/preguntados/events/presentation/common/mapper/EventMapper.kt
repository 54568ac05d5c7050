/*
 * Maps each domain placement event to a UI model in the same order, so an empty list gives an
 * empty list.
 */
package com.drabenex.preguntados.events.presentation.common.mapper

import com.drabenex.preguntados.events.domain.model.PlacementEvent
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEvent

class EventMapper {
    fun toUiPlacementEvents(eventsList: List<PlacementEvent>): List<UiPlacementEvent> {
        return eventsList.map { event -> UiPlacementEvent.from(event) }
    }
}
