package com.drabenex.preguntados.singlemode.domain.model

import java.io.Serializable

/**
 * A game of single mode's unversioned build, written from its screens: its score and high score.
 */
data class SingleModeGame(val score: Int, val highScore: Int) : Serializable
