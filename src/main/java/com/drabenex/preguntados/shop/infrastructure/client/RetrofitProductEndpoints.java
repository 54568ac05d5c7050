/*
 * Declares the product HTTP endpoints for Retrofit to implement, each returning a Single that
 * emits one ProductListDTO. The relative paths are resolved against the base URL of the Retrofit
 * instance that creates the client.
 */
package com.drabenex.preguntados.shop.infrastructure.client;

import com.drabenex.gamescommon.shop.dto.ProductListDTO;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitProductEndpoints {

    /**
     * For example, userId 42 with appType "A" and marketType "M" requests
     * users/42/common-products?application_type=A&market_type=M.
     */
    @GET("users/{userId}/common-products") Single<ProductListDTO> getCommonProducts(@Path("userId") long userId,
                                                                                    @Query("application_type") String appType,
                                                                                    @Query("market_type") String marketType);

    @GET("products") Single<ProductListDTO> getProducts();

}
