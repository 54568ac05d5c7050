/*
 * Immutable list of equipped items.
 */
package com.drabenex.preguntados.pet.customization.core.domain

data class Inventory(
    val equippedItems: List<EquippedItem>
) {
    /**
     * Drops any item of the same category and appends the new one last. For example, equipping hat
     * B on [hat A, skin] gives [skin, hat B].
     */
    fun equipItem(equippedItem: EquippedItem): Inventory =
        Inventory(equippedItems.filter { it.category != equippedItem.category } + listOf(equippedItem))
}
