package com.drabenex.preguntados.singlemodetopics.v2.core.domain

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category
import java.io.Serializable

/**
 * A category's remaining attempts, what renewing them costs and how many a renewal gives.
 */
data class CategoryAttempts(
    val category: Category,
    val remainingAttempts: Int,
    val renewalPrice: RenewalPrice,
    val renewalStep: Int
) : Serializable {

    /** Whether the player can still play this category before renewing. */
    fun hasAttempts(): Boolean = remainingAttempts > 0
}
