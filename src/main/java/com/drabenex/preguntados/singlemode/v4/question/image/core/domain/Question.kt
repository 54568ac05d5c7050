package com.drabenex.preguntados.singlemode.v4.question.image.core.domain

import java.io.Serializable

data class Question(val id: Long, val text: String, val media: Media? = null,
                    val correct: Int, val category: Category,
                    val media_type: MediaType, val answers: List<String>,
                    val backupQuestion: BackupQuestion? = null) : Serializable, QuestionSharedElements {

    /**
     * These overrides expose the constructor values under the shared interface names. media and
     * backupQuestion stay null unless supplied.
     */
    override val questionId: Long
        get() = id

    override val questionText: String
        get() = text

    override val questionMedia: Media?
        get() = media

    override val correctAnswer: Int
        get() = correct

    override val questionCategory: Category
        get() = category

    override val questionMediaType: MediaType
        get() = media_type

    override val questionAnswers: List<String>
        get() = answers

    override val questionBackup: BackupQuestion?
        get() = backupQuestion
}
