package com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category
import java.io.Serializable

/**
 * The player's attempts per category and how many attempts a renewal gives.
 */
data class PlayerAttempts(val categories: List<CategoryAttempts>, val renewalAttemptsAmount: Int) : Serializable {

    /**
     * Throws NoSuchElementException when the category has no attempts entry (as the v2 attempts do).
     */
    fun getCategoryAttempts(category: Category): CategoryAttempts = categories.first { it.category == category }
}
