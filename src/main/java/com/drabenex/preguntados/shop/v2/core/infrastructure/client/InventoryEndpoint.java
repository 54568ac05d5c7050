/*
 * Retrofit interface that fetches one user's inventory over HTTP, delivered as an RxJava Single.
 */
package com.drabenex.preguntados.shop.v2.core.infrastructure.client;

import io.reactivex.Single;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface InventoryEndpoint {

    /**
     * The userId argument fills the {userId} path segment.
     */
    @GET("users/{userId}/inventory")
    Single<UserInventoryDTO> getUserInventory(@Path("userId") long userId);

}
