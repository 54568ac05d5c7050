/*
 * Holds one question with its id, category, text and answer options, plus an Int correctAnswer;
 * media defaults to null when a question has none.
 */
package com.drabenex.extrachance.core.domain.model

import com.drabenex.extrachance.core.domain.model.nextQuestion.QuestionMedia

data class ExtraChanceQuestion(val id: Int,
                               val category: String,
                               val text: String,
                               val answers: List<String>,
                               val correctAnswer: Int,
                               val media: QuestionMedia? = null)
