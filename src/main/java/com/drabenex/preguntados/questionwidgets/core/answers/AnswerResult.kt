/*
 * Pairs an answer id with a correctness flag; equality compares both fields.
 */
package com.drabenex.preguntados.questionwidgets.core.answers

data class AnswerResult(val isCorrect: Boolean, val answerId: Int)
