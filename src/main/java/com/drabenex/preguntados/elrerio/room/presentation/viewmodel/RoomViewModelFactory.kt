/*
 * Builds a RoomViewModel from the event bus and animator passed into the factory, and takes the
 * other collaborators from GetDuelPlayersFactory and ElreRioModule.provider.
 */
package com.drabenex.preguntados.elrerio.room.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomEventBus
import com.drabenex.preguntados.elrerio.room.infrastructure.factory.GetDuelPlayersFactory
import com.drabenex.preguntados.elrerio.room.presentation.animation.RoomEntranceAnimator

internal class RoomViewModelFactory(
    private val roomEventBus: RoomEventBus,
    private val roomEntranceAnimator: RoomEntranceAnimator
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, so every request gets a RoomViewModel, and the unchecked cast lets it
     * be returned as T. Each call also gets a new GetDuelPlayers, while the bus and animator are
     * shared.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RoomViewModel(
            roomEventBus = roomEventBus,
            getDuelPlayers = GetDuelPlayersFactory.create(),
            questionImageDownloadService = ElreRioModule.provider.provideImageDownloadService(),
            imageSelectionEventBus = ElreRioModule.provider.provideImageSelectionEventBus(),
            roomEntranceAnimator = roomEntranceAnimator
        ) as T

}
