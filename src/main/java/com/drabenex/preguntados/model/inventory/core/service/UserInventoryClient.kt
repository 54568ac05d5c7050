/*
 * Declares the inventory calls that take an explicit user id and a serializable
 * JsonInventoryResource, the layer that ApiInventoryService delegates to.
 */
package com.drabenex.preguntados.model.inventory.core.service

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import com.drabenex.preguntados.model.inventory.infrastructure.service.JsonInventoryResource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface UserInventoryClient {
    fun getUserInventory(userId: Long): Single<UserInventoryDTO>
    fun consume(userId: Long, resource: JsonInventoryResource): Completable
}
