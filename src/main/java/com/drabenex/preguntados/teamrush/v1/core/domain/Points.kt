/*
 * Pairs the point values for a correct and an incorrect answer.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class Points(val correctAnswer: Int, val incorrectAnswer: Int)
