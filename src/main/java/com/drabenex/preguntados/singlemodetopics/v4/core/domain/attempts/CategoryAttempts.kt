package com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category
import java.io.Serializable

/**
 * A category's remaining attempts and what renewing them costs; channel is null for a category
 * without one.
 */
data class CategoryAttempts(
    val category: Category,
    val remainingAttempts: Int,
    val renewalPrice: RenewalPrice,
    val renewalStep: Int,
    val channel: Channel?
) : Serializable {

    val isOutOfAttempts: Boolean
        get() = remainingAttempts <= 0

    data class Channel(val id: String) : Serializable
}
