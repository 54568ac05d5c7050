/*
 * Checks whether an inventory has an item equipped, matching both name and category
 * case-sensitively.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.customization.core.domain.Inventory
import com.drabenex.preguntados.pet.customization.core.domain.Item

fun Inventory.isEquipped(item: Item) = equippedItems.any { it.name == item.name && it.category == item.category }
