package com.drabenex.preguntados.model.inventory.infrastructure.service;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;

import f.b.a0;
import f.b.b_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InventoryEndpoints {

    /**
     * The same userId fills the {userId} segment of both routes.
     */
    @GET("users/{userId}/inventory")
    a0<UserInventoryDTO> getUserInventory(@Path("userId") long userId);

    /**
     * The resource travels as the request body.
     */
    @POST("users/{userId}/inventory/consume")
    b_2 consume(@Path("userId") long userId, @Body JsonInventoryResource inventoryResource);

}
