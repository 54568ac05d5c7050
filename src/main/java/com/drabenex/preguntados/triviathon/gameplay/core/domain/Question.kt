package com.drabenex.preguntados.triviathon.gameplay.core.domain

import java.io.Serializable

/**
 * media and backupQuestion default to null and can be omitted; every other field must be given.
 */
data class Question(val id: Long,
                    val text: String,
                    val media: Media? = null,
                    val correct: Int,
                    val category: Category,
                    val media_type: MediaType,
                    val answers: List<String>,
                    val backupQuestion: BackupQuestion? = null) : Serializable, QuestionSharedElements {

    /**
     * Each override returns its constructor field unchanged, so the interface view and the data
     * class always agree.
     */
    override val correctAnswer: Int
        get() = correct

    override val questionAnswers: List<String>
        get() = answers

    override val questionBackup: BackupQuestion?
        get() = backupQuestion

    override val questionCategory: Category
        get() = category

    override val questionId: Long
        get() = id

    override val questionMedia: Media?
        get() = media

    override val questionMediaType: MediaType
        get() = media_type

    override val questionText: String
        get() = text
}
