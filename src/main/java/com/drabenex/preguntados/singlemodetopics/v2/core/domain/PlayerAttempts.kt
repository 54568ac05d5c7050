package com.drabenex.preguntados.singlemodetopics.v2.core.domain

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category
import java.io.Serializable

data class PlayerAttempts(val categories: List<CategoryAttempts>, val renewalAttemptsAmount: Int) : Serializable {

    /**
     * Throws NoSuchElementException when the category has no attempts entry.
     */
    fun getCategoryAttempts(category: Category): CategoryAttempts = categories.first { it.category == category }
}
