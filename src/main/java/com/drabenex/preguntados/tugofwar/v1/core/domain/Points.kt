/*
 * Holds two point values, one for correct answers and one for incorrect answers.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class Points(val correctAnswer: Int, val incorrectAnswer: Int)
