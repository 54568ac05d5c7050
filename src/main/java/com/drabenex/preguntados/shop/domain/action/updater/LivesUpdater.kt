/*
 * Adds purchased lives by raising the economy service's "LIVES" balance by the product quantity.
 */
package com.drabenex.preguntados.shop.domain.action.updater

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService
import com.drabenex.preguntados.shop.domain.model.Product

class LivesUpdater(private val economyService: PreguntadosEconomyService) : InventoryItemUpdater {
    override fun hasToUpdate(product: Product): Boolean = product.isALiveProduct()

    override fun update(product: Product) {
        // Lives are raised through a generic keyed increase rather than a dedicated lives action.
        economyService.increase("LIVES", product.quantity)
    }
}
