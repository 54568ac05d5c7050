/*
 * Looks in the cached cards for a match waiting on the user's turn and emits that card, or
 * completes empty when there is none.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.Card
import com.drabenex.dashboard.domain.Match
import com.drabenex.dashboard.domain.MatchCard
import com.drabenex.dashboard.infrastructure.service.CardsService
import io.reactivex.rxjava3.core.Maybe

class GetMatchOnYourTurn(private val cardsService: CardsService) {

    operator fun invoke(): Maybe<Card> {
        return cardsService.getCachedCards()
                .flatMapMaybe { cards ->
                    Maybe.create<Card> { emitter ->
                        val matchOnYourTurn = findMatchOnYourTurn(cards)
                        if (matchOnYourTurn != null) {
                            emitter.onSuccess(matchOnYourTurn)
                        } else {
                            emitter.onComplete()
                        }
                    }
                }
    }

    /**
     * find returns the first match card in list order whose status is YourTurn, so with several
     * such matches only the earliest is emitted.
     */
    private fun findMatchOnYourTurn(cards: List<Card>) =
            cards.filterIsInstance<MatchCard>().find { it.match.status == Match.Status.YourTurn }
}
