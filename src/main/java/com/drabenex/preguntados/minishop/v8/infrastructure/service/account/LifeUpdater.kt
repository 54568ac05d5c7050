/*
 * Credits items of type LIFE to the wallet as lives.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.service.account

import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.wallet.Wallet

class LifeUpdater : ItemUpdater {

    override fun canUpdate(type: String): Boolean {
        return type == "LIFE"
    }

    override fun update(item: Item) {
        // The amount is widened to Long. The currency name is LIVES, while the item type is LIFE.
        Wallet.increaseCurrency(Wallet.CurrencyData("LIVES", item.amount.toLong()), "minishop")
    }

}
