/*
 * Describes a game state decoded by Gson from snake_case JSON keys: the question list, the
 * finished flag, current and high score, the high-score multiplier, rewards, configuration and a
 * new-record flag.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and absent JSON keys
 * keep these values.
 */
data class GameResponse(
        @SerializedName("questions")
        val questions: List<QuestionsResponse>? = null,
        @SerializedName("finished")
        val isFinished: Boolean = false,
        @SerializedName("score")
        val score: Int = 0,
        @SerializedName("high_score")
        val highScore: Int = 0,
        @SerializedName("high_score_multiplier")
        val highScoreMultiplier: Float = 0.0f,
        @SerializedName("rewards")
        val rewards: List<RewardResponse>? = null,
        @SerializedName("config")
        val config: ConfigResponse? = null,
        @SerializedName("new_high_score")
        val isNewHighScore: Boolean = false)
