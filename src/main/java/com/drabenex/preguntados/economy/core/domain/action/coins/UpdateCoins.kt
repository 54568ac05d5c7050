/*
 * Passes a COINS amount and the caller's source to the wallet's update call.
 */
package com.drabenex.preguntados.economy.core.domain.action.coins

import com.drabenex.preguntados.wallet.Wallet

class UpdateCoins {
    operator fun invoke(amount: Long, source: String) {
        Wallet.updateCurrency(Wallet.CurrencyData("COINS", amount), source)
    }
}
