/*
 * Immutable snapshot of a time value, a correct-answer count and a shown-question count.
 */
package com.drabenex.triviaintro.domain.model

data class GameState(val time: Long, val correctAnswers: Int, val questionsShown: Int)
