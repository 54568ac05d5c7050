/*
 * Turns a parsed image-selection status from the socket into one of two domain events and passes
 * it to UpdateSelection. handle chooses the event by isFinished. The private mappers copy the
 * socket data classes into Player, Profile and QuestionImage models.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.handler

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.common.core.domain.player.Profile
import com.drabenex.preguntados.elrerio.imageselection.core.action.UpdateSelection
import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.QuestionImage
import com.drabenex.preguntados.elrerio.imageselection.core.event.SelectionFinished
import com.drabenex.preguntados.elrerio.imageselection.core.event.SelectionUpdated
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher.ImageSelectionStatusSocketEventData
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher.PlayerData

class ImageSelectionSocketEventHandler(
    private val updateSelection: UpdateSelection
) {

    /**
     * Exactly one event goes out per message; updateSelection is called as a function value.
     */
    fun handle(handlerData: ImageSelectionStatusSocketEventData) {
        if (handlerData.isFinished) {
            updateSelection(toSelectionFinished(handlerData))
        } else {
            updateSelection(toSelectionUpdated(handlerData))
        }
    }

    private fun toSelectionUpdated(data: ImageSelectionStatusSocketEventData): SelectionUpdated {
        return SelectionUpdated(
            data.currentSelectorId,
            data.players.map { toPlayer(it) },
            data.selectableQuestionImages.map { QuestionImage(it.questionId, it.imageUrl) },
            data.nextQuestionImages.map { QuestionImage(it.questionId, it.imageUrl) },
            data.selectedQuestionImages.map { QuestionImage(it.questionId, it.imageUrl) },
            data.finishDateInMillis
        )
    }

    /**
     * A finished event carries only the selectable images; the selector id, players, next and
     * selected images and the finish time are dropped.
     */
    private fun toSelectionFinished(data: ImageSelectionStatusSocketEventData): SelectionFinished {
        return SelectionFinished(data.selectableQuestionImages.map { QuestionImage(it.questionId, it.imageUrl) })
    }

    /**
     * An empty facebookId becomes null, so "" maps to null while "123" passes through unchanged;
     * the third Profile argument is always null here.
     */
    private fun toPlayer(it: PlayerData): Player {
        return Player(
            it.id,
            Profile(
                it.name,
                it.facebookId.takeIf { facebookId -> facebookId.isNotEmpty() },
                null,
                it.leagueName
            )
        )
    }
}
