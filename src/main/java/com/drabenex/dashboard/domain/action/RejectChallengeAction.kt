/*
 * Rejects the match with the given id through the cards service and emits the card list that
 * service returns.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.Card
import com.drabenex.dashboard.infrastructure.service.CardsService
import io.reactivex.rxjava3.core.Single

class RejectChallengeAction(private val cardsService: CardsService) {

    fun execute(matchId: Long): Single<List<Card>> {
        return cardsService.rejectMatch(matchId)
    }
}
