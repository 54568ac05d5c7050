/*
 * Reports the wallet's current credit balance as a single value.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.model.Credits
import com.drabenex.preguntados.wallet.Wallet

import io.reactivex.rxjava3.core.Single

class GetCredits(private val wallet: Wallet) {

    /**
     * The balance is read when invoke runs, not when the Single is subscribed.
     */
    operator fun invoke(): Single<Credits> {
        return Single.just(getCredits())
    }

    private fun getCredits(): Credits = Credits(Wallet.findCurrency(Wallet.TypeData("CREDITS")).amount)

}
