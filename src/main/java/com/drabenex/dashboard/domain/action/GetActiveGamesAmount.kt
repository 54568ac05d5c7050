/*
 * Counts the cached match cards whose match has not ended, ignoring every card that is not a match
 * card.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.Card
import com.drabenex.dashboard.domain.Match
import com.drabenex.dashboard.domain.MatchCard
import com.drabenex.dashboard.infrastructure.service.CardsService
import io.reactivex.rxjava3.core.Single

class GetActiveGamesAmount(private val cardsService: CardsService) {

    operator fun invoke(): Single<Int> {
        return cardsService.getCachedCards().
                flatMap { cards ->
                    Single.create<Int> { emitter -> emitter.onSuccess(getActiveMatchCards(cards).size) }
                }
    }

    /**
     * Example: a cached list of a YourTurn match card, an Ended match card and a non-match card
     * gives one; an empty list gives zero.
     */
    private fun getActiveMatchCards(cards: List<Card>): MutableList<MatchCard> {
        return cards.filterIsInstance<MatchCard>()
                .filterTo(mutableListOf()) { it.match.status != Match.Status.Ended }
    }
}
