package com.drabenex.preguntados.singlemode.v2.core.domain

import java.io.Serializable

/**
 * A game of single mode v2, written from its screens: its score and high score.
 */
data class Game(val score: Int, val highScore: Int) : Serializable
