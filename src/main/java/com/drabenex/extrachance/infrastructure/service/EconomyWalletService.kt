/*
 * Turns coin and credit spending requests into deferred wallet debits. Each public method wraps
 * one of two overloaded private `debit` helpers in a `Completable`, so the wallet is touched only
 * when a caller subscribes.
 */
package com.drabenex.extrachance.infrastructure.service

import com.drabenex.extrachance.core.domain.model.Coins
import com.drabenex.extrachance.core.domain.model.Credits
import com.drabenex.extrachance.core.service.WalletService
import com.drabenex.preguntados.wallet.Wallet
import io.reactivex.rxjava3.core.Completable

class EconomyWalletService(val wallet: Wallet) : WalletService {

    override fun consumeCoins(coins: Coins): Completable = Completable.fromAction { debit(coins) }

    override fun consumeCredits(credits: Credits): Completable = Completable.fromAction { debit(credits) }

    /**
     * Coins are debited by their `quantity` under the currency key "COINS"; any exception from the
     * wallet reaches the subscriber as an error.
     */
    private fun debit(coins: Coins) {
        wallet.decreaseCurrency(Wallet.CurrencyData("COINS", coins.quantity), "")
    }

    /**
     * Credits are debited by their `balance` instead, under the key "CREDITS".
     */
    private fun debit(credits: Credits) {
        wallet.decreaseCurrency(Wallet.CurrencyData("CREDITS", credits.balance), "")
    }
}
