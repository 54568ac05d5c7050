/*
 * Holds a count for one answer id; equality compares both fields.
 */
package com.drabenex.preguntados.questionwidgets.core.answers

data class AnswerStat(val answerId: Int, val count: Int)
