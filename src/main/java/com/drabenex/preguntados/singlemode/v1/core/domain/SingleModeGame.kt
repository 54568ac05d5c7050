package com.drabenex.preguntados.singlemode.v1.core.domain

import java.io.Serializable

/**
 * A game of single mode v1, written from its screens: its score and high score.
 */
data class SingleModeGame(val score: Int, val highScore: Int) : Serializable
