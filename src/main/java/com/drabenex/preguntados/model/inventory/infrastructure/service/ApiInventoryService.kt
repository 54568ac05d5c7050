package com.drabenex.preguntados.model.inventory.infrastructure.service

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResource
import com.drabenex.preguntados.model.inventory.core.service.InventoryService
import com.drabenex.preguntados.model.inventory.core.service.UserInventoryClient
import ht.b_2
import ht.d0_2

class ApiInventoryService(private val userInventoryClient: UserInventoryClient,
                          private val userId: Long) : InventoryService {

    override fun getUserInventory(): d0_2<UserInventoryDTO> {
        return userInventoryClient.getUserInventory(userId)
    }

    override fun consume(resource: InventoryResource): b_2 {
        return userInventoryClient.consume(userId, JsonInventoryResource.from(resource))
    }
}
