/*
 * Holds trivia question data and implements QuestionSharedElements by returning each constructor
 * property unchanged, so callers can work through that interface alone. Media and backupQuestion
 * default to null.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain

import java.io.Serializable

data class Question(val id: Long,
                    val text: String,
                    val media: Media? = null,
                    val correct: Int,
                    val category: Category,
                    val media_type: MediaType,
                    val answers: List<String>,
                    val backupQuestion: BackupQuestion? = null) : Serializable, QuestionSharedElements {

    /**
     * Returns correct unchanged; nothing here checks it against the size of answers.
     */
    override fun getCorrectAnswer(): Int = correct

    override fun getQuestionAnswers(): List<String> = answers

    override fun getQuestionBackup(): BackupQuestion? = backupQuestion

    override fun getQuestionCategory(): Category = category

    override fun getQuestionId(): Long = id

    override fun getQuestionMedia(): Media? = media

    override fun getQuestionMediaType(): MediaType = media_type

    override fun getQuestionText(): String = text
}
