package com.drabenex.preguntados.model.inventory.core.service

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import com.drabenex.preguntados.model.inventory.infrastructure.service.JsonInventoryResource
import ht.b_2
import ht.d0_2

interface UserInventoryClient {
    fun getUserInventory(userId: Long): d0_2<UserInventoryDTO>
    fun consume(userId: Long, resource: JsonInventoryResource): b_2
}
