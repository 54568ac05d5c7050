/*
 * Retrofit GET for users/{userId}/inventory, where the long user id fills the path segment and the
 * reply arrives as a Single.
 */
package com.drabenex.preguntados.model.inventory;

import io.reactivex.Single;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UserInventoryEndpoint {
    @GET("users/{userId}/inventory")
    Single<UserInventoryDTO> getUserInventory(@Path("userId") long userId);
}
