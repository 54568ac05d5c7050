/*
 * Reads the lives count through the facade and pairs it with a predicate that holds when the count
 * is below one. It then chains a call to the life service, followed by a lives increment through
 * the facade. The facade defaults to the wallet-backed one, so only the service must be supplied.
 */
package com.drabenex.preguntados.economy.core.domain.action

import com.drabenex.preguntados.economy.core.service.SingleLifeService
import ht.Completable
import ht.d0_2
import lt.Predicate

class DefaultAddSingleLife(
    private val economy: EconomyFacade = WalletEconomyFacade(),
    private val singleLifeService: SingleLifeService
) :
    AddSingleLife {

    override fun invoke(): Completable = d0_2.v { readLives() }
        .p(NoLivesPredicate)
        .r {
            singleLifeService.addSingleLife()
                .s { economy.incrementLives() }
        }

    private fun readLives(): Long = economy.findLives()

    private object NoLivesPredicate : Predicate<Long> {
        override fun test(t: Long): Boolean = hasNoLives(t)

        // A count of 0 or any negative value passes; a count of 1 fails.
        private fun hasNoLives(t: Long): Boolean = t < 1
    }
}
