/*
 * Retrofit interface in which the userId path value fills both URLs, and consume sends the
 * resource as the JSON request body.
 */
package com.drabenex.preguntados.model.inventory.infrastructure.service;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;

import io.reactivex.Single;
import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InventoryEndpoints {

    @GET("users/{userId}/inventory")
    Single<UserInventoryDTO> getUserInventory(@Path("userId") long userId);

    /**
     * Carries no response payload; callers see only completion or an error.
     */
    @POST("users/{userId}/inventory/consume")
    Completable consume(@Path("userId") long userId, @Body JsonInventoryResource inventoryResource);

}
