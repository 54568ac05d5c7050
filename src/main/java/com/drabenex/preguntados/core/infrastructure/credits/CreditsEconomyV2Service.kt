/*
 * Implements the credits economy on top of the Wallet, treating credits as one currency type.
 * Reads, debits, credits and updates go through static companion helpers that call Wallet
 * directly. get, debit, credit and update pass those helpers to Single.v and Completable.A, and
 * observe maps the Wallet's event stream to Credits.
 */
package com.drabenex.preguntados.core.infrastructure.credits

import com.drabenex.preguntados.core.services.CreditsEconomyService
import com.drabenex.preguntados.economy.core.domain.model.Credits
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class CreditsEconomyV2Service : CreditsEconomyService {

    companion object {
        /**
         * Used by every Wallet call that takes a string type; increaseBalance uses the
         * CurrencyType.CREDITS enum instead.
         */
        private const val CURRENCY_TYPE = "CREDITS"

        @JvmStatic
        fun updateBalance(credits: Credits) {
            Wallet.updateCurrency(Wallet.CurrencyData(CURRENCY_TYPE, credits.balance), "")
        }

        @JvmStatic
        fun decreaseBalance(credits: Credits) {
            Wallet.decreaseCurrency(Wallet.CurrencyData(CURRENCY_TYPE, credits.balance), "")
        }

        @JvmStatic
        fun increaseBalance(credits: Credits) {
            // Every increase carries the same fixed referral data: revenue, shop and true.
            Wallet.increaseCurrency(Wallet.CurrencyInfo(Wallet.CurrencyType.CREDITS, credits.balance), Wallet.IncreaseReferralData("revenue", "shop", true))
        }

        /**
         * Lets get, whose lambda runs in the companion helper, reach the instance's loadCredits.
         */
        @JvmStatic
        private fun fetchCredits(service: CreditsEconomyV2Service): Credits {
            return service.loadCredits()
        }
    }

    fun loadCredits(): Credits {
        // toCredits narrows the wallet amount to Int.
        return Wallet.findCurrency(Wallet.TypeData(CURRENCY_TYPE)).toCredits()
    }

    private object WalletEventToCreditsMapper : Function<WalletEvent, Credits> {

        override fun apply(walletEvent: WalletEvent) = walletEvent.toCredits()

        /**
         * Narrows currentAmount with toInt(), the same way toCredits handles CurrencyData.
         */
        fun WalletEvent.toCredits() = Credits(currentAmount.toInt())
    }

    override fun get(): Single<Credits> = Single.v { fetchCredits(this) }

    override fun debit(credits: Credits): Completable = Completable.A { decreaseBalance(credits) }

    override fun credit(credits: Credits): Completable = Completable.A { increaseBalance(credits) }

    /**
     * Each WalletEvent on the credits stream becomes a Credits value holding the new current
     * amount.
     */
    override fun observe(): Observable<Credits> = Wallet.observe(CURRENCY_TYPE)
            .map(WalletEventToCreditsMapper)

    override fun update(credits: Credits): Completable = Completable.A { updateBalance(credits) }
}
