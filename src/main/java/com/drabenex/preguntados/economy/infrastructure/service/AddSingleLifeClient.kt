/*
 * Declares the Retrofit POST users/{user_id}/vr/single-life with the user id in the path.
 */
package com.drabenex.preguntados.economy.infrastructure.service

import ht.Completable
import retrofit2.http.POST
import retrofit2.http.Path

interface AddSingleLifeClient {

    @POST("users/{user_id}/vr/single-life")
    fun post(@Path("user_id") userId: Long): Completable

}
