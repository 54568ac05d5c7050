package com.drabenex.preguntados.ladder.infrastructure.representation

import com.google.gson.annotations.SerializedName

/**
 * The "progress" object of the ladder summary: the player's score on the ladder.
 */
internal data class ProgressRepresentation(@SerializedName("score") val score: Int)
