/*
 * A serializable question that exposes its fields through QuestionSharedElements, so code that
 * uses that interface can read it like any other question.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain

import java.io.Serializable

data class BackupQuestion(val id: Long,
                          val text: String,
                          val correct: Int,
                          val category: Category,
                          val media_type: MediaType,
                          val answers: List<String>) : Serializable, QuestionSharedElements {

    override fun getQuestionAnswers() = answers

    override fun getCorrectAnswer() = correct

    override fun getQuestionText() = text

    /**
     * Media and a nested backup are always null here, even though media_type still reports a type.
     */
    override fun getQuestionMedia() = null

    override fun getQuestionMediaType() = media_type

    override fun getQuestionId() = id

    override fun getQuestionCategory() = category

    override fun getQuestionBackup() = null


}
