/*
 * Question data holding its text, category, answer texts, an Int correctAnswer and optional media
 * URLs.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.question

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category

import java.io.Serializable

data class Question(
    val id: Long,
    val text: String,
    val category: Category,
    val answers: List<String>,
    val correctAnswer: Int,
    val mediaUrls: MediaUrls? = null
) : Serializable {

    /**
     * False both when mediaUrls is null and when it holds no resolutions.
     */
    fun hasImage() = mediaUrls?.availableResolutions?.isNotEmpty() ?: false
}
