package com.drabenex.preguntados.model.inventory.infrastructure.service

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import com.drabenex.preguntados.model.inventory.core.service.UserInventoryClient
import ht.b_2
import ht.d0_2

class RetrofitInventoryClient(private val inventoryEndpoints: InventoryEndpoints) : UserInventoryClient {

    override fun getUserInventory(userId: Long): d0_2<UserInventoryDTO> {
        return d0_2.y(inventoryEndpoints)
                .q({ inventoryItems -> inventoryItems.getUserInventory(userId) })
    }

    override fun consume(userId: Long, resource: JsonInventoryResource): b_2 {
        return inventoryEndpoints.consume(userId, resource)
    }
}
