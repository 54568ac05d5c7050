/*
 * Credits items of type COIN to the wallet as coins.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.service.account

import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.wallet.Wallet

class CoinUpdater : ItemUpdater {

    override fun canUpdate(type: String): Boolean {
        return type == "COIN"
    }

    override fun update(item: Item) {
        // The amount is widened to Long. The currency name is COINS, while the item type is COIN.
        Wallet.increaseCurrency(Wallet.CurrencyData("COINS", item.amount.toLong()), "minishop")
    }

}
