/*
 * Receives a game's state from JSON: its questions, finished flag, scores, rewards and nested
 * ConfigResponse settings. The finished and new_high_score keys map to is-prefixed Boolean
 * properties, and any absent key keeps its default.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

/**
 * If the key is missing, highScoreMultiplier defaults to 0F, not 1F.
 */
data class GameResponse(@SerializedName("questions") val questions: List<QuestionsResponse>? = null,
                        @SerializedName("finished") val isFinished: Boolean = false,
                        @SerializedName("score") val score: Int = 0,
                        @SerializedName("high_score") val highScore: Int = 0,
                        @SerializedName("high_score_multiplier") val highScoreMultiplier: Float = 0F,
                        @SerializedName("rewards") val rewards: List<RewardResponse>? = null,
                        @SerializedName("config") val config: ConfigResponse? = null,
                        @SerializedName("new_high_score") val isNewHighScore: Boolean = false)
