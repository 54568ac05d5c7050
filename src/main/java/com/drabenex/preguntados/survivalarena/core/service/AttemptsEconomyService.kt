package com.drabenex.preguntados.survivalarena.core.service

import com.drabenex.preguntados.survivalarena.core.domain.CurrencyType
import com.drabenex.preguntados.survivalarena.core.domain.Price
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import ht.u_2

/**
 * Unlike EconomyService, this has no accredit or discountOneRightAnswer, but it adds
 * observeCreditsChanges.
 */
interface AttemptsEconomyService {

    fun discount(price: Price)

    fun find(currencyType: CurrencyType): Wallet.CurrencyData

    fun observeCreditsChanges(): u_2<WalletEvent>

    fun rightAnswersAmount(): u_2<Long>
}
