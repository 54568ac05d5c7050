/*
 * Backs the facade with the wallet's LIVES currency: it reads that amount, and raises it by 1
 * under a fixed source label.
 */
package com.drabenex.preguntados.economy.core.domain.action

import com.drabenex.preguntados.wallet.Wallet

class WalletEconomyFacade : EconomyFacade {

    override fun findLives(): Long =
        Wallet.findCurrency(Wallet.TypeData(LIVES)).amount

    override fun incrementLives() {
        Wallet.increaseCurrency(Wallet.CurrencyData(LIVES, 1), "vr_single_life")
    }

    private companion object {
        const val LIVES = "LIVES"
    }
}
