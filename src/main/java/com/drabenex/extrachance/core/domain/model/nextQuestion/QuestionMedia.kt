/*
 * Pairs a media id with a backupQuestionText string.
 */
package com.drabenex.extrachance.core.domain.model.nextQuestion

data class QuestionMedia(
    val id: Int,
    val backupQuestionText: String
)
