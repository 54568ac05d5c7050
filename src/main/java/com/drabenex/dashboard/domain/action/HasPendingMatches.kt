/*
 * Reports whether the cached cards hold at least one match card whose status is YourTurn.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.Card
import com.drabenex.dashboard.domain.Match
import com.drabenex.dashboard.domain.MatchCard
import com.drabenex.dashboard.infrastructure.service.CardsService
import io.reactivex.rxjava3.core.Single

class HasPendingMatches(private val cardsService: CardsService) {

    operator fun invoke(): Single<Boolean> {
        return cardsService
                .getCachedCards()
                .map { it.atLeastOnePendingMatch() }
    }

    /**
     * Non-match cards are ignored; an empty list, or one whose match cards are all in other
     * statuses, yields false.
     */
    fun List<Card>.atLeastOnePendingMatch(): Boolean {
        val matchCards = filterIsInstance<MatchCard>()
        return matchCards.isNotEmpty() && matchCards.any { it.match.status == Match.Status.YourTurn }
    }

}
