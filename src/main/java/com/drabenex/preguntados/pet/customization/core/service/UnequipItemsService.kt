package com.drabenex.preguntados.pet.customization.core.service

import com.drabenex.preguntados.pet.customization.core.repository.InventoryRepository
import io.reactivex.rxjava3.core.Completable

class UnequipItemsService(
    private val inventoryRepository: InventoryRepository
) {

    /**
     * The repository is touched only when the block passed to Completable.A runs, not when unequip is
     * called.
     */
    fun unequip(): Completable {
        return Completable.fromAction { cleanInventory() }
    }

    private fun cleanInventory() {
        inventoryRepository.clean()
    }

}
