/*
 * Credits LIFE items by adding their amount, widened to Long, to the wallet's LIVES currency, with
 * the same call shape as CoinUpdater.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.service.account

import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.wallet.Wallet

internal class LifeUpdater : ItemUpdater {

    override fun canUpdate(type: String): Boolean = type == "LIFE"

    override fun update(item: Item) {
        val lifeCurrency = Wallet.CurrencyData("LIVES", item.amount.toLong())
        Wallet.increaseCurrency(lifeCurrency, "minishop")
    }
}
