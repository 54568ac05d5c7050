/*
 * Adds the product quantity to the user's credits through the credits economy service.
 */
package com.drabenex.preguntados.shop.domain.action.updater

import com.drabenex.preguntados.core.services.CreditsEconomyService
import com.drabenex.preguntados.economy.core.domain.model.Credits
import com.drabenex.preguntados.shop.domain.model.Product

class CreditsUpdater(private val economyService: CreditsEconomyService) : InventoryItemUpdater {
    override fun hasToUpdate(product: Product): Boolean = product.isACreditProduct()

    override fun update(product: Product) {
        // Wraps the quantity in Credits, then calls O() on whatever credit returns, the same way
        // RightAnswerUpdater does.
        economyService.credit(Credits(product.quantity)).O()
    }
}
