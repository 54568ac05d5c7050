/*
 * Lists the items of one category, each paired with whether the inventory has it equipped. Items
 * are sorted by progress ratio, highest first, with name as the tie-breaker. The inventory and the
 * item list are both read lazily at subscription. The top-level toProgressRatio extension supplies
 * the ratio used for ordering.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.core.domain.Progress
import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.core.domain.Inventory
import com.drabenex.preguntados.pet.customization.core.domain.Item
import com.drabenex.preguntados.pet.customization.core.repository.InventoryRepository
import com.drabenex.preguntados.pet.customization.core.repository.ItemRepository
import io.reactivex.rxjava3.core.Single

class GetItems(private val itemRepository: ItemRepository,
               private val inventoryRepository: InventoryRepository) {

    operator fun invoke(category: Category): Single<List<ItemResponse>> {
        // The inventory is loaded first and passed into flatMap, where the items are fetched and
        // flagged against that same inventory.
        return Single.fromCallable { findInventory() }
                .flatMap { inventory -> Single.fromCallable { buildItemResponses(category, inventory) } }
    }

    private fun buildItemResponses(category: Category, inventory: Inventory): List<ItemResponse> {
        return findItems(category).map { ItemResponse(it, inventory.isEquipped(it)) }
    }

    private fun findInventory() = inventoryRepository.find()

    private fun findItems(category: Category): List<Item> {
        // Highest progress ratio first, ties ordered by name
        val progressComparator = Comparator<Item> { first, second -> compareValues(second.toProgressRatio(), first.toProgressRatio()) }
        // Name order applies only when the ratios compare equal; for example, two items both at
        // 0.5 put "cap" before "hat".
        val nameComparator = Comparator<Item> { first, second ->
            when {
                progressComparator.compare(first, second) == 0 -> compareValues(first.name, second.name)
                else -> progressComparator.compare(first, second)
            }
        }
        // The whole catalogue is sorted before filtering by category, and the filter keeps the
        // sorted order.
        return itemRepository.findAll().sortedWith(nameComparator).filter { it.category == category }
    }
}

/**
 * Divides current by threshold as Float; for example, 3 of 4 gives 0.75. When threshold is 0, both
 * values get +1 to avoid dividing by zero, so current 0 gives 1.0 and current 2 gives 3.0.
 */
fun Item.toProgressRatio(): Float {
    val offset = progress.zeroThresholdOffset()
    return (progress.current + offset).toFloat() / (progress.threshold + offset).toFloat()
}

private fun Progress.zeroThresholdOffset(): Int = if (threshold == 0) 1 else 0
