/*
 * Wraps the single high_score JSON value as highScore.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class SummaryRepresentation(@SerializedName("high_score") val highScore: Int)
