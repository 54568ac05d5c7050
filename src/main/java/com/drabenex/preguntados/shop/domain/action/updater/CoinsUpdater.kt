/*
 * Credits purchased coins to the user by passing the product quantity to the coin-increase action.
 */
package com.drabenex.preguntados.shop.domain.action.updater

import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins
import com.drabenex.preguntados.shop.domain.model.Product

/**
 * Source tag sent with every coin increase made here.
 */
private const val PURCHASE_COINS_SOURCE = "purchase"

class CoinsUpdater(private val increaseCoins: IncreaseCoins) : InventoryItemUpdater {
    /**
     * Both coin products and coin promotions take this path.
     */
    override fun hasToUpdate(product: Product): Boolean =
        product.isACoinProduct() || product.isACoinPromotion()

    override fun update(product: Product) {
        // Quantity is widened to Long for the coin action.
        increaseCoins.execute(product.quantity.toLong(), PURCHASE_COINS_SOURCE)
    }
}
