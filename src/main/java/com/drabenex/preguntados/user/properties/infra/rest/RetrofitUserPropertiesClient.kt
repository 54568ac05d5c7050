/*
 * Declares the Retrofit calls on users/{userId}/user-properties. All three calls use that path and
 * differ only by HTTP verb. They return RxJava types, so a request is sent only when a caller
 * subscribes.
 */
package com.drabenex.preguntados.user.properties.infra.rest

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitUserPropertiesClient {

    @PUT("users/{userId}/user-properties")
    fun addUserProperty(@Path("userId") userId: Long,
                        @Body userProperty: UserPropertyRepresentation): Completable

    /**
     * Delete names the property through query parameters rather than a body. The context name is
     * non-nullable here, unlike the nullable one used when saving.
     */
    @DELETE("users/{userId}/user-properties")
    fun deleteUserProperty(@Path("userId") userId: Long,
                           @Query("property-name") name: String,
                           @Query("context-name") contextName: String): Completable

    @GET("users/{userId}/user-properties")
    fun getUserProperties(@Path("userId") userId: Long): Single<List<UserPropertiesRepresentation>>
}
