/*
 * Credits COIN items by adding their amount, widened to Long, to the wallet's COINS currency,
 * passing the string "minishop" with it.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.service.account

import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.wallet.Wallet

internal class CoinUpdater : ItemUpdater {

    override fun canUpdate(type: String): Boolean = type == "COIN"

    override fun update(item: Item) {
        val coinCurrency = Wallet.CurrencyData("COINS", item.amount.toLong())
        Wallet.increaseCurrency(coinCurrency, "minishop")
    }
}
