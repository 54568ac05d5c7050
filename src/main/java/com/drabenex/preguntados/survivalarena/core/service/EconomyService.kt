/*
 * Arena wallet operations: accredit grants a Reward, discount charges a Price, find reads one
 * currency, and right answers are taken one at a time or observed as a count.
 */
package com.drabenex.preguntados.survivalarena.core.service

import com.drabenex.preguntados.survivalarena.core.domain.CurrencyType
import com.drabenex.preguntados.survivalarena.core.domain.Price
import com.drabenex.preguntados.survivalarena.core.domain.Reward
import com.drabenex.preguntados.wallet.Wallet
import io.reactivex.rxjava3.core.Observable

interface EconomyService {

    fun accredit(reward: Reward)

    fun discount(price: Price)

    fun find(currencyType: CurrencyType): Wallet.CurrencyData

    fun discountOneRightAnswer()

    fun rightAnswersAmount(): Observable<Long>
}
