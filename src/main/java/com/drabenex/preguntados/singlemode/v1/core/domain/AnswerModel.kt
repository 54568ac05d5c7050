package com.drabenex.preguntados.singlemode.v1.core.domain

/**
 * An answer of single mode v1, written from AnswersRepresentation: the chosen index for a question.
 */
class AnswerModel(val index: Long, val questionId: Long)
