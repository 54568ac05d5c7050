/*
 * Maps the snake_case status payload: who is selecting now, the players, three question lists and
 * a finished flag. Gson can leave absent keys null despite the non-null types.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.dispatcher

import com.google.gson.annotations.SerializedName

data class ImageSelectionStatusSocketEventData(
    @SerializedName("current_selector_id")
    val currentSelectorId: Long,
    @SerializedName("players")
    val players: List<PlayerData>,
    @SerializedName("selectable_questions")
    val selectableQuestions: List<QuestionData>,
    @SerializedName("next_questions")
    val nextQuestions: List<QuestionData>,
    @SerializedName("selected_questions")
    val selectedQuestions: List<QuestionData>,
    @SerializedName("is_finished")
    val isFinished: Boolean
)
