package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.Card
import com.drabenex.dashboard.infrastructure.service.CardsService
import ht.d0_2

class RejectChallengeAction(private val cardsService: CardsService) {

    /**
     * Returns the card list that rejectMatch yields, unchanged.
     */
    fun execute(matchId: Long): d0_2<List<Card>> {
        return cardsService.rejectMatch(matchId)
    }
}
