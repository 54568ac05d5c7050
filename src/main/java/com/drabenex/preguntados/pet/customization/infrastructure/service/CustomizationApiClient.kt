/*
 * Retrofit interface for the customization endpoints, returning RxJava Singles. It has a POST that
 * buys a card and a GET that lists items, both with the user id in the path.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.service

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CustomizationApiClient {
    /**
     * Both API services send these values as the X-Accept-Version and items-version headers.
     */
    companion object {
        const val API_VERSION = "1"
        const val ITEMS_VERSION = "2"
    }

    /**
     * A null tag is left out of the request, because Retrofit omits a header whose value is null.
     */
    @POST("user/{userId}/purchase/card")
    fun purchaseCard(@Header("X-Accept-Version") apiVersion: String,
                     @Header("tag") tag: String? = null,
                     @Header("items-version") itemsVersion: String = ITEMS_VERSION,
                     @Path("userId") userId: Long): Single<ItemData>

    @GET("user/{userId}/items")
    fun findItems(@Header("X-Accept-Version") apiVersion: String,
                  @Header("tag") tag: String? = null,
                  @Header("items-version") itemsVersion: String = ITEMS_VERSION,
                  @Path("userId") userId: Long): Single<ItemsData>

}
