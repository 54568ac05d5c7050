/*
 * Retrofit interface that fetches the whole product list with one HTTP GET, as an RxJava Single.
 */
package com.drabenex.preguntados.shop.v2.core.infrastructure.client;

import io.reactivex.Single;

import com.drabenex.gamescommon.shop.dto.ProductListDTO;

import retrofit2.http.GET;

public interface RetrofitProductEndpoints {

    @GET("v3/products")
    Single<ProductListDTO> getProducts();
}
