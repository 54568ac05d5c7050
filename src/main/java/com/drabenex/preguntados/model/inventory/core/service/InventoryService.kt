package com.drabenex.preguntados.model.inventory.core.service

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResource
import ht.b_2
import ht.d0_2

interface InventoryService {

    fun getUserInventory(): d0_2<UserInventoryDTO>
    fun consume(resource: InventoryResource): b_2
}
