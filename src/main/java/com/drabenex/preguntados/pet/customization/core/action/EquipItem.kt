/*
 * Equips an item by adding an EquippedItem to the inventory repository, then reports it to
 * analytics according to its category. Both steps run inside one Completable, so nothing happens
 * until it is subscribed.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.customization.core.analytics.PetCustomizationTracker
import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.core.repository.InventoryRepository
import io.reactivex.rxjava3.core.Completable

class EquipItem(private val inventoryRepository: InventoryRepository,
                private val analytics: PetCustomizationTracker) {

    operator fun invoke(itemName: String, category: Category): Completable {
        // fromCallable defers the work to subscription; an exception from the repository fails the
        // Completable, and tracking is then skipped.
        return Completable.fromCallable { equipItemAndRecord(itemName, category) }
    }

    private fun equipItemAndRecord(itemName: String, category: Category) {
        equipItem(itemName, category)
        // Tracking runs only after the add call has returned without throwing.
        trackItemEquipped(category, itemName)
    }

    private fun trackItemEquipped(category: Category, itemName: String) {
        when (category) {
            Category.SKIN -> analytics.trackSkinEquipped(itemName)
            Category.HAT -> analytics.trackHatEquipped(itemName)
        }
    }

    private fun equipItem(itemName: String, category: Category) {
        inventoryRepository.add(EquippedItem(itemName, category))
    }
}
