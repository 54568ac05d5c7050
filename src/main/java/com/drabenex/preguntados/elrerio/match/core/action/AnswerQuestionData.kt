/*
 * Carries the question id and chosen answer id for AnswerQuestion.
 */
package com.drabenex.preguntados.elrerio.match.core.action

data class AnswerQuestionData(val questionId: String, val answerId: String)
