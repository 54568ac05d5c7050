/*
 * Declares the inventory operations for one implied user: fetching the inventory as a Single and
 * consuming a resource as a Completable.
 */
package com.drabenex.preguntados.model.inventory.core.service

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface InventoryService {

    fun getUserInventory(): Single<UserInventoryDTO>
    fun consume(resource: InventoryResource): Completable
}
