/*
 * Declares storage for the equipped-item Inventory: add one EquippedItem, read or clear the whole
 * inventory, or subscribe to Inventory values through an Observable.
 */
package com.drabenex.preguntados.pet.customization.core.repository

import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem
import com.drabenex.preguntados.pet.customization.core.domain.Inventory
import io.reactivex.rxjava3.core.Observable

interface InventoryRepository {
    fun add(equippedItem: EquippedItem)
    fun find(): Inventory
    fun clean()
    fun observe(): Observable<Inventory>
}
