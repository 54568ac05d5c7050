/*
 * Handles unlimited-lives products by running the buy-unlimited-lives action.
 */
package com.drabenex.preguntados.shop.domain.action.updater

import com.drabenex.preguntados.core.action.lives.BuyUnlimitedLives
import com.drabenex.preguntados.shop.domain.model.Product

class UnlimitedLivesUpdater(private val buyUnlimitedLives: BuyUnlimitedLives) : InventoryItemUpdater {
    override fun hasToUpdate(product: Product): Boolean = product.isUnlimitedLives()

    override fun update(product: Product) {
        // The product quantity is ignored, because the action takes no arguments.
        buyUnlimitedLives.execute()
    }
}
