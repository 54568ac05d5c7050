package com.drabenex.preguntados.singlemode.domain.model

/**
 * An answer of single mode's unversioned build, written from AnswersRepresentation: the chosen
 * index for a question.
 */
class SingleModeAnswer(val index: Long, val questionId: Long)
