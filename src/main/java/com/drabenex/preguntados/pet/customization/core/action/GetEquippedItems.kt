/*
 * Returns the inventory's currently equipped items as a Single.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.core.repository.InventoryRepository
import io.reactivex.rxjava3.core.Single

class GetEquippedItems(private val inventoryRepository: InventoryRepository) {

    operator fun invoke(): Single<List<EquippedItem>> {
        // Single.just reads the repository when invoke is called, not at subscription, so the list
        // is a snapshot from that moment and a repository exception is thrown from invoke itself.
        return Single.just(inventoryRepository.find().equippedItems)
    }
}
