/*
 * Event summary over its category summaries, with lookups and completion counts against
 * CATEGORIES_TO_COMPLETE.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.summary

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward

import org.joda.time.DateTime

data class Summary(
    val categorySummaries: List<CategorySummary>,
    val expirationDateInEpochSeconds: Long,
    val rewards: List<Reward>
) {
    companion object {
        const val CATEGORIES_TO_COMPLETE = 6
    }

    /**
     * Read at construction from the first summary, so an empty list makes the constructor throw
     * NoSuchElementException.
     */
    val goalStreak = categorySummaries.first().goal.streak

    /**
     * Seconds times 1000 gives the epoch milliseconds DateTime expects, e.g. 90 becomes 90000.
     */
    val expirationDate = DateTime(expirationDateInEpochSeconds * 1000)

    fun filterAllCompleted() = categorySummaries.filter { it.isCompleted }

    /**
     * A null channelId matches only summaries whose channel or channel id is null; with several
     * matches the first in list order wins, and with none the result is null.
     */
    fun findCategorySummary(category: Category, channelId: String?) =
        categorySummaries.firstOrNull { it.category == category && it.channel?.id == channelId }

    fun findFirstCategoryPendingToCollect() = categorySummaries.firstOrNull { it.isPendingCollect }

    fun hasSixCompletedCategories() =
        categorySummaries.count { it.isCompleted } == CATEGORIES_TO_COMPLETE

    fun isAnyCategoryCompleted() = categorySummaries.any { it.isCompleted }

    /**
     * Unlike hasSixCompletedCategories, which needs exactly six, this stays true past six: seven
     * completed gives false there and true here.
     */
    fun isEventCompleted() =
        categorySummaries.count { it.isCompleted } >= CATEGORIES_TO_COMPLETE
}
