/*
 * Contract for the wallet side of the ranking. find returns a Wallet.CurrencyData for a currency
 * type synchronously, and discount takes a Price. Two Observable streams expose the right-answers
 * amount and wallet events.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.service

import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Observable

interface EconomyService {

    fun find(currencyType: CurrencyType): Wallet.CurrencyData

    fun discount(price: Price)

    fun rightAnswersAmount(): Observable<Long>

    fun observeCreditsChanges(): Observable<WalletEvent>
}
