/*
 * Holds one question shown during an extra chance: its category, its text, the answer options and
 * correctAnswer, which is not checked against answers.
 */
package com.drabenex.preguntados.extrachance.core.domain.model

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory

data class ExtraChanceQuestion(val id: Int,
                               val category: QuestionCategory,
                               val text: String,
                               val answers: List<String>,
                               val correctAnswer: Int)
