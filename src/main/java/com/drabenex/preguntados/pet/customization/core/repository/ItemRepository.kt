/*
 * Declares storage for the Item list: read all, store a list, or update one item.
 */
package com.drabenex.preguntados.pet.customization.core.repository

import com.drabenex.preguntados.pet.customization.core.domain.Item

interface ItemRepository {

    fun findAll(): List<Item>
    fun putAll(items: List<Item>)
    fun update(item: Item)
}
