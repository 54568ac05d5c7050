/*
 * Declares the Retrofit endpoints for the pet feature, each scoped under user/{userId} and
 * returning an RxJava Single. Status and settings are read with GET. Each state change (create,
 * starve, feed, level-up, purchases, accredit, leave, rescue) is a POST whose reply is a
 * StatusData snapshot that callers map to a domain Status.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiClient {

    /**
     * Every method takes the version for the X-Accept-Version header, an optional tag header that
     * Retrofit omits when null, and the numeric userId substituted into the path.
     */
    @GET("user/{userId}/status")
    fun findStatus(@Header("X-Accept-Version") version: String,
                   @Header("tag") tag: String? = null,
                   @Path("userId") userId: Long): Single<StatusData>

    @GET("user/{userId}/settings")
    fun findSettings(@Header("X-Accept-Version") version: String,
                     @Header("tag") tag: String? = null,
                     @Path("userId") userId: Long): Single<SettingsData>

    /**
     * Only create carries a request body, built from CreateData.
     */
    @POST("user/{userId}/create")
    fun create(@Header("X-Accept-Version") version: String,
               @Header("tag") tag: String? = null,
               @Path("userId") userId: Long,
               @Body data: CreateData): Single<StatusData>

    @POST("user/{userId}/starve")
    fun starve(@Header("X-Accept-Version") version: String,
               @Header("tag") tag: String? = null,
               @Path("userId") userId: Long): Single<StatusData>

    @POST("user/{userId}/feed")
    fun feed(@Header("X-Accept-Version") version: String,
             @Header("tag") tag: String? = null,
             @Path("userId") userId: Long): Single<StatusData>

    @POST("user/{userId}/level-up")
    fun levelUp(@Header("X-Accept-Version") version: String,
                @Header("tag") tag: String? = null,
                @Path("userId") userId: Long): Single<StatusData>

    @POST("user/{userId}/purchase/food")
    fun purchaseFood(@Header("X-Accept-Version") version: String,
                     @Header("tag") tag: String? = null,
                     @Path("userId") userId: Long): Single<StatusData>

    @POST("user/{userId}/purchase/pet")
    fun purchasePet(@Header("X-Accept-Version") version: String,
                    @Header("tag") tag: String? = null,
                    @Path("userId") userId: Long): Single<StatusData>

    @POST("user/{userId}/accredit")
    fun accredit(@Header("X-Accept-Version") version: String,
                 @Header("tag") tag: String? = null,
                 @Path("userId") userId: Long): Single<StatusData>

    @POST("user/{userId}/leave")
    fun leave(@Header("X-Accept-Version") version: String,
              @Header("tag") tag: String? = null,
              @Path("userId") userId: Long): Single<StatusData>

    /**
     * The Kotlin name differs from the path: recover posts to rescue, and ApiPurchaseService uses
     * it for purchaseRescue.
     */
    @POST("user/{userId}/rescue")
    fun recover(@Header("X-Accept-Version") version: String,
                @Header("tag") tag: String? = null,
                @Path("userId") userId: Long): Single<StatusData>

    companion object {
        // Matches the literal "1" that the services in this package pass as the version header.
        const val VERSION = "1"
    }
}
