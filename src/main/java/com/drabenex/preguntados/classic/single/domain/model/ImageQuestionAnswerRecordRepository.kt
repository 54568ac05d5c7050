/*
 * Contract for recording image-question answers and reporting the last result and the correct and
 * incorrect counts.
 */
package com.drabenex.preguntados.classic.single.domain.model

interface ImageQuestionAnswerRecordRepository {

    fun lastAnswer(): Boolean?

    fun answered(correct: Boolean)

    fun amountCorrects(): Int

    fun amountIncorrect(): Int

    fun getImageQuestionsAmount(): Int
}
