/*
 * Reports the wallet's current coin balance as a single value.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.model.Coins
import com.drabenex.preguntados.wallet.Wallet

import io.reactivex.rxjava3.core.Single

class GetCoins(private val wallet: Wallet) {

    /**
     * Single.just takes the balance when invoke is called, not at subscription, so a late
     * subscriber sees that earlier value.
     */
    operator fun invoke(): Single<Coins> {
        return Single.just(getCoins())
    }

    private fun getCoins(): Coins = Coins(Wallet.findCurrency(Wallet.TypeData("COINS")).amount)

}
