/*
 * Streams equipped items by mapping each inventory emitted by the repository's observe stream to
 * its equippedItems list; the timing of emissions follows the repository.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.core.repository.InventoryRepository
import io.reactivex.rxjava3.core.Observable

class ObserveEquippedItems(private val inventoryRepository: InventoryRepository) {

    operator fun invoke(): Observable<List<EquippedItem>> {
        return inventoryRepository.observe().map { it.equippedItems }
    }
}
