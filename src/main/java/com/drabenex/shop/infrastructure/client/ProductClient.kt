/*
 * Retrofit interface for the product endpoints, each returning one product list DTO.
 */
package com.drabenex.shop.infrastructure.client

import com.drabenex.gamescommon.shop.dto.ProductListDTO
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductClient {

    /**
     * For user 42 this requests
     * users/42/common-products?application_type=<appType>&market_type=<market>.
     */
    @GET("users/{userId}/common-products")
    fun getCommonProducts(
        @Path("userId")
        userId: Long,
        @Query("application_type")
        applicationType: String,
        @Query("market_type")
        marketType: String
    ): Single<ProductListDTO>

    /**
     * Same DTO, but with no user, app or market filter.
     */
    @GET("products")
    fun getProducts(): Single<ProductListDTO>
}
