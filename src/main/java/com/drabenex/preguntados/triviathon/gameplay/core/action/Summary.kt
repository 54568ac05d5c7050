/*
 * A result object that carries a single high score value.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.action

data class Summary(val highScore: Int)
