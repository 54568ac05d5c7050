/*
 * Identifies an answer by its integer id alone; equality compares that id.
 */
package com.drabenex.preguntados.questionwidgets.core.answers

data class Answer(val id: Int)
