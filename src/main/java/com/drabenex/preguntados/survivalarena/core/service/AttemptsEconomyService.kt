/*
 * Wallet operations for attempts: discount charges a Price, find reads one currency's wallet data,
 * and two Observables stream wallet events and the right-answer count.
 */
package com.drabenex.preguntados.survivalarena.core.service

import com.drabenex.preguntados.survivalarena.core.domain.CurrencyType
import com.drabenex.preguntados.survivalarena.core.domain.Price
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Observable

interface AttemptsEconomyService {

    fun discount(price: Price)

    fun find(currencyType: CurrencyType): Wallet.CurrencyData

    fun observeCreditsChanges(): Observable<WalletEvent>

    fun rightAnswersAmount(): Observable<Long>
}
