package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.core.repository.InventoryRepository
import ht.u_2

class ObserveEquippedItems(private val inventoryRepository: InventoryRepository) {

    operator fun invoke(): u_2<List<EquippedItem>> {
        // Each inventory reported by the repository is reduced to its equipped list.
        return inventoryRepository.observe().map { it.equippedItems }
    }
}
