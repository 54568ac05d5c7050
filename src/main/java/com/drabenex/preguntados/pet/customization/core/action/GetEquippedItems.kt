package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.core.repository.InventoryRepository
import ht.d0_2

class GetEquippedItems(private val inventoryRepository: InventoryRepository) {

    operator fun invoke(): d0_2<List<EquippedItem>> {
        // The inventory is read when invoke is called, because the argument is evaluated before
        // wrapping.
        return d0_2.y(inventoryRepository.find().equippedItems)
    }
}
