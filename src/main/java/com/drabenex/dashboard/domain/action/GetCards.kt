/*
 * Gives the service's cards two ways: invoke streams card lists, while cached returns the cached
 * list once.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.Card
import com.drabenex.dashboard.infrastructure.service.CardsService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

class GetCards(private val cardsService: CardsService) {

    operator fun invoke(): Observable<List<Card>> = cardsService.getCards()

    fun cached(): Single<List<Card>> = cardsService.getCachedCards()

}
