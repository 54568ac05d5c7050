package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.Card
import com.drabenex.dashboard.infrastructure.service.CardsService
import ht.d0_2
import ht.u_2

class GetCards(private val cardsService: CardsService) {

    /**
     * Fresh cards come from getCards; cached() reads getCachedCards instead.
     */
    operator fun invoke(): u_2<List<Card>> = cardsService.getCards()

    fun cached(): d0_2<List<Card>> = cardsService.getCachedCards()

}
