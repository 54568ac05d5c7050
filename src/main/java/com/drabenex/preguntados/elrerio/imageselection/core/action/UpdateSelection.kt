/*
 * Routes incoming domain events onto the image-selection event bus. Invoke checks the event's type
 * and calls the matching handler; an update's players are saved in the repository before it is
 * published, and an event of any other type is dropped.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.action

import com.drabenex.preguntados.elrerio.imageselection.core.domain.PlayersRepository
import com.drabenex.preguntados.elrerio.imageselection.core.event.DomainEvent
import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus
import com.drabenex.preguntados.elrerio.imageselection.core.event.SelectionFinished
import com.drabenex.preguntados.elrerio.imageselection.core.event.SelectionUpdated

class UpdateSelection(
    private val eventBus: ImageSelectionEventBus,
    private val playersRepository: PlayersRepository
) {

    operator fun invoke(event: DomainEvent) {
        when (event) {
            is SelectionFinished -> handleSelectionFinished(event)
            is SelectionUpdated -> handleSelectionUpdated(event)
        }
    }

    fun handleSelectionFinished(finished: SelectionFinished) {
        // Finished events carry no players, so they go to the bus without touching the repository.
        eventBus.publish(finished)
    }

    // Stores the latest players before forwarding the update
    fun handleSelectionUpdated(updated: SelectionUpdated) {
        playersRepository.putAll(updated.players)
        eventBus.publish(updated)
    }
}
