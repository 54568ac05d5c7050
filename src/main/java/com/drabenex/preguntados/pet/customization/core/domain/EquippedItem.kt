/*
 * Names an equipped item and its category; Inventory.equipItem replaces items by category.
 */
package com.drabenex.preguntados.pet.customization.core.domain

data class EquippedItem(
    val name: String,
    val category: Category
)
