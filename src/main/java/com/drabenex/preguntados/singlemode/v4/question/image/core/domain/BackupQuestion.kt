/*
 * Plain question data that can be read through the QuestionSharedElements getters, most of which
 * return a field directly.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain

import java.io.Serializable

data class BackupQuestion(val id: Long,
                          val text: String,
                          val correct: Int,
                          val category: Category,
                          val media_type: MediaType,
                          val answers: List<String>) : Serializable, QuestionSharedElements {

    override fun getQuestionCategory(): Category {
        return category
    }

    override fun getQuestionId(): Long {
        return id
    }

    override fun getQuestionMediaType(): MediaType {
        return media_type
    }

    /**
     * Always null, even when media_type names a media kind.
     */
    override fun getQuestionMedia(): Media? {
        return null
    }

    override fun getCorrectAnswer(): Int {
        return correct
    }

    override fun getQuestionText(): String {
        return text
    }

    override fun getQuestionAnswers(): List<String> {
        return answers
    }

    /**
     * Always null, so this question offers no further backup.
     */
    override fun getQuestionBackup() = null
}
