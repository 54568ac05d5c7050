package com.drabenex.preguntados.pet.customization.core.service

import com.drabenex.preguntados.pet.customization.core.repository.InventoryRepository
import ht.b_2

class UnequipItemsService(
    private val inventoryRepository: InventoryRepository
) {

    /**
     * The repository is touched only when the block passed to b_2.A runs, not when unequip is
     * called.
     */
    fun unequip(): b_2 {
        return b_2.A { cleanInventory() }
    }

    private fun cleanInventory() {
        inventoryRepository.clean()
    }

}
