/*
 * Builds ImageSelectionViewModel from dependencies held by the factory. Every instance it creates
 * shares those same dependency objects.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock
import com.drabenex.preguntados.elrerio.imageselection.core.action.SelectQuestionImage
import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus

class ImageSelectionViewModelFactory(
    private val eventBus: ImageSelectionEventBus,
    private val selectableImagesMapper: SelectableImagesMapper,
    private val duelPlayersIdentifier: DuelPlayersIdentifier,
    private val selectQuestionImage: SelectQuestionImage,
    private val matchEventBus: MatchEventBus,
    private val clock: Clock
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and always returns ImageSelectionViewModel. The unchecked cast is not
     * verified here, so asking for another class fails only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ImageSelectionViewModel(
            eventBus,
            selectableImagesMapper,
            duelPlayersIdentifier,
            selectQuestionImage,
            matchEventBus,
            clock
        ) as T
    }
}
