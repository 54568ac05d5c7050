package com.drabenex.extrachance.infrastructure.service

import com.drabenex.extrachance.core.domain.model.Coins
import com.drabenex.extrachance.core.domain.model.Credits
import com.drabenex.extrachance.core.service.WalletService
import com.drabenex.preguntados.wallet.Wallet
import ht.b_2

class EconomyWalletService(val wallet: Wallet) : WalletService {

    /**
     * The overload of debit is chosen by the argument's static type, Coins or Credits.
     */
    override fun consumeCoins(coins: Coins): b_2 = b_2.A { debit(coins) }

    override fun consumeCredits(credits: Credits): b_2 = b_2.A { debit(credits) }

    private fun debit(coins: Coins) {
        wallet.decreaseCurrency(Wallet.CurrencyData("COINS", coins.quantity), "")
    }

    private fun debit(credits: Credits) {
        // Credits are debited by their balance under the CREDITS key, coins by quantity under
        // COINS.
        wallet.decreaseCurrency(Wallet.CurrencyData("CREDITS", credits.balance), "")
    }
}
