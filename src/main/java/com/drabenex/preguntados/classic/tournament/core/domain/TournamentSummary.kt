/*
 * A snapshot of one tournament group: its status, ranking, finish time, prize categories and an
 * optional segment. getRewardFor finds the player's ranking row by id, takes that row's category
 * type, and then picks the first category of that type. If either lookup finds nothing, it returns
 * null.
 */
package com.drabenex.preguntados.classic.tournament.core.domain

import org.joda.time.DateTime
import java.io.Serializable

data class TournamentSummary(val id: Long,
                             val groupId: Int,
                             val status: Status,
                             val ranking: List<PlayerScore>,
                             val finishDate: DateTime,
                             val categories: List<Category>,
                             val segment : String? = null)  : Serializable {

    private fun findPlayerCategoryType(id: Long): Category.Type? =
            ranking.firstOrNull { it.id == id }?.category

    private fun findCategoryByType(categoryType: Category.Type): Category? =
            categories.firstOrNull { it.type == categoryType }

    /**
     * For example, if player 7 is ranked SILVER but categories has no SILVER entry, the result is
     * null. If ids or types repeat, only the first match is used.
     */
    fun getRewardFor(playerId: Long): PlayerReward? {
        return findPlayerCategoryType(playerId)?.let { categoryType ->
            findCategoryByType(categoryType)?.let {
                PlayerReward(it.type, it.reward)
            }
        }
    }


    enum class Status {
        NEW, IN_PROGRESS, PENDING_COLLECT, PENDING_DISMISS
    }

}
