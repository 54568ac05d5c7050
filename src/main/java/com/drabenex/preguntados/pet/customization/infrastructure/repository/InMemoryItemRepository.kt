/*
 * Keeps items in a mutable in-memory list. putAll replaces it with a copy, and update removes an
 * equal item and then appends the given one, so updated items move to the end.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.repository

import com.drabenex.preguntados.pet.customization.core.domain.Item
import com.drabenex.preguntados.pet.customization.core.repository.ItemRepository

internal class InMemoryItemRepository : ItemRepository {

    private var items = mutableListOf<Item>()

    override fun update(item: Item) {
        items.remove(item)
        items.add(item)
    }

    override fun putAll(items: List<Item>) {
        this.items = items.toMutableList()
    }

    override fun findAll(): List<Item> = items
}
