/*
 * Snapshot of a selection in progress: who selects now, the players, the selectable, next and
 * already selected questions, and a finish time in milliseconds.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.event

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.QuestionImage

data class SelectionUpdated(
    val currentSelectorId: String,
    val players: List<Player>,
    val selectableQuestions: List<QuestionImage>,
    val nextQuestions: List<QuestionImage>,
    val selectedQuestions: List<QuestionImage>,
    val finishDateInMillis: Long
) : DomainEvent()
