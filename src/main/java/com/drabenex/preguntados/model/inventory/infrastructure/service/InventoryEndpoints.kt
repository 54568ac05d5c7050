/*
 * Maps the two inventory calls onto HTTP with Retrofit, substituting userId into each path.
 */
package com.drabenex.preguntados.model.inventory.infrastructure.service

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface InventoryEndpoints {

    @GET("users/{userId}/inventory")
    fun getUserInventory(@Path("userId") userId: Long): Single<UserInventoryDTO>

    /**
     * The resource is written as the request body; the Completable reports only completion or
     * error.
     */
    @POST("users/{userId}/inventory/consume")
    fun consume(@Path("userId") userId: Long,
                @Body resource: JsonInventoryResource): Completable
}
