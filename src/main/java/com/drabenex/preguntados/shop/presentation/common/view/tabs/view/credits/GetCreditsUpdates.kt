/*
 * Turns the credits economy service's observe stream into a stream of balances as Long. Invoking
 * the instance returns the mapped stream; subscribing and threading are left to the caller.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits

import com.drabenex.preguntados.core.services.CreditsEconomyService
import com.drabenex.preguntados.economy.core.domain.model.Credits
import io.reactivex.Observable
import io.reactivex.functions.Function

class GetCreditsUpdates(private val economyService: CreditsEconomyService) {

    operator fun invoke(): Observable<Long> =
            economyService.observe().map(GetCreditsBalanceMapper)

    private object GetCreditsBalanceMapper : Function<Credits,Long> {
        override fun apply(credits: Credits): Long = credits.balance.toLong()
    }
}
