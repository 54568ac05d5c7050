/*
 * Carries one quiz question: its text, answer options, correct-answer value, category, media type,
 * and optional media and backup. Each field is exposed through the matching QuestionSharedElements
 * override.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain

import java.io.Serializable

data class Question(val id: Long, val text: String, val media: Media? = null,
                    val correct: Int, val category: Category,
                    val media_type: MediaType, val answers: List<String>,
                    val backupQuestion: BackupQuestion? = null) : Serializable, QuestionSharedElements {

    override fun getQuestionId(): Long = id

    override fun getQuestionText(): String = text

    /**
     * Null when no media was passed, since the constructor defaults it to null.
     */
    override fun getQuestionMedia(): Media? = media

    override fun getCorrectAnswer(): Int = correct

    override fun getQuestionCategory(): Category = category

    override fun getQuestionMediaType(): MediaType = media_type

    override fun getQuestionAnswers(): List<String> = answers

    /**
     * Null unless a backup question was supplied, since the constructor defaults it to null.
     */
    override fun getQuestionBackup(): BackupQuestion? = backupQuestion
}
