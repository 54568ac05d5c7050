package com.drabenex.preguntados.model.inventory.infrastructure.service

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import ht.b_2
import ht.d0_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface InventoryEndpoints {

    @GET("users/{userId}/inventory")
    fun getUserInventory(@Path("userId") userId: Long): d0_2<UserInventoryDTO>

    @POST("users/{userId}/inventory/consume")
    fun consume(@Path("userId") userId: Long,
                @Body resource: JsonInventoryResource): b_2
}
