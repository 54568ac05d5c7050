/*
 * Contract for applying one kind of purchased product to the user's holdings.
 */
package com.drabenex.preguntados.shop.domain.action.updater

import com.drabenex.preguntados.shop.domain.model.Product

interface InventoryItemUpdater {
    fun hasToUpdate(product: Product): Boolean
    fun update(product: Product)
}
