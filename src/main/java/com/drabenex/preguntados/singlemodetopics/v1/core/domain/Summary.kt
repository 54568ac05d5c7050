package com.drabenex.preguntados.singlemodetopics.v1.core.domain

import org.joda.time.DateTime

/**
 * The player's topics progress: the classic categories, the special categories, when the event
 * ends (epoch seconds) and the rewards for completing it.
 */
data class Summary(
    val categorySummaries: List<CategorySummary>,
    val specialCategorySummaries: List<CategorySummary>,
    val expirationDateInEpochSeconds: Long,
    val rewards: List<Reward>
) {
    companion object {
        const val CATEGORIES_TO_COMPLETE = 6
    }

    /**
     * Fails with NoSuchElementException on an empty list; the streak comes from the first summary
     * only.
     */
    val goalStreak = categorySummaries.first().goal.streak

    /**
     * Seconds to milliseconds: 1 becomes 1000.
     */
    val expirationDate = DateTime(expirationDateInEpochSeconds * 1000)

    /**
     * Looks in the classic categories first, then in the special ones.
     */
    fun findCategorySummary(category: Category) =
        (categorySummaries + specialCategorySummaries).firstOrNull { it.category == category }

    fun findFirstCategoryPendingToCollect() =
        (categorySummaries + specialCategorySummaries).firstOrNull { it.isPendingCollect }

    fun hasSpecialCategory() = specialCategorySummaries.isNotEmpty()

    fun hasNoCategoriesInProgress() = categorySummaries.none { it.isInProgress }

    fun isAnyCategoryCompleted() = categorySummaries.any { it.isCompleted }

    fun isEventCompleted() =
        categorySummaries.count { it.isCompleted } >= CATEGORIES_TO_COMPLETE
}
