/*
 * Holds one answer to a question. Gson serializes it under snake_case JSON keys.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

/**
 * JvmName gives Java callers secondChanceUsed(). Gson reads the field, not the getter, so the JSON
 * key is unchanged.
 */
data class AnswerRepresentation(@SerializedName("index") val index: Long,
                                @SerializedName("question_id") val questionId: Long,
                                @SerializedName("second_chance_used") @get:JvmName("secondChanceUsed") val secondChanceUsed: Boolean,
                                @SerializedName("power_ups") val usedPowerUps: List<String>)
