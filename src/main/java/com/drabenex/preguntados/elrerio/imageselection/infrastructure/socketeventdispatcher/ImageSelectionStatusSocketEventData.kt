/*
 * Payload of an image selection status event, mapping the server's snake_case JSON keys onto
 * Kotlin properties through SerializedName.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher

import com.google.gson.annotations.SerializedName

/**
 * The question lists are renamed on read: the selectable_questions, next_questions and
 * selected_questions keys fill the properties ending in QuestionImages.
 */
data class ImageSelectionStatusSocketEventData(
    @SerializedName("current_selector_id") val currentSelectorId: String,
    @SerializedName("players") val players: List<PlayerData>,
    @SerializedName("selectable_questions") val selectableQuestionImages: List<QuestionImageData>,
    @SerializedName("next_questions") val nextQuestionImages: List<QuestionImageData>,
    @SerializedName("selected_questions") val selectedQuestionImages: List<QuestionImageData>,
    @SerializedName("finish_date_in_millis") val finishDateInMillis: Long,
    @SerializedName("is_finished") val isFinished: Boolean
)
