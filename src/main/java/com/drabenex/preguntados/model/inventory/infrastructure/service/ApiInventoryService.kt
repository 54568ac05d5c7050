/*
 * Adapts the user-scoped client to the user-less InventoryService by binding a fixed userId at
 * construction and passing it along on both calls.
 */
package com.drabenex.preguntados.model.inventory.infrastructure.service

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResource
import com.drabenex.preguntados.model.inventory.core.service.InventoryService
import com.drabenex.preguntados.model.inventory.core.service.UserInventoryClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ApiInventoryService(private val userInventoryClient: UserInventoryClient,
                          private val userId: Long) : InventoryService {

    override fun getUserInventory(): Single<UserInventoryDTO> {
        return userInventoryClient.getUserInventory(userId)
    }

    /**
     * Converts the domain resource to its JSON form before delegating, because the client only
     * accepts JsonInventoryResource.
     */
    override fun consume(resource: InventoryResource): Completable {
        return userInventoryClient.consume(userId, JsonInventoryResource.from(resource))
    }
}
