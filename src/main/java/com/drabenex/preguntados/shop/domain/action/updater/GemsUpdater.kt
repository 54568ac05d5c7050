/*
 * Adds purchased gems through the gem-increase action, for both gem products and gem promotions.
 */
package com.drabenex.preguntados.shop.domain.action.updater

import com.drabenex.preguntados.economy.core.domain.action.gems.IncreaseGems
import com.drabenex.preguntados.shop.domain.model.Product

class GemsUpdater(private val increaseGems: IncreaseGems) : InventoryItemUpdater {
    override fun hasToUpdate(product: Product): Boolean = product.isAGemProduct() || product.isAGemPromotion()

    override fun update(product: Product) {
        // Unlike CoinsUpdater, the quantity is passed without widening.
        increaseGems.execute(product.quantity, PURCHASE_TRANSACTION_REFERRAL)
    }

    companion object {
        /**
         * Source tag for gem increases; it has the same text as the coins source tag.
         */
        private const val PURCHASE_TRANSACTION_REFERRAL = "purchase"
    }

}
