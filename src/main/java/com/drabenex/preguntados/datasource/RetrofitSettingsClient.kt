/*
 * Reads settings with a GET and writes them with a POST, both on users/{userId}/settings. The same
 * PreguntadosPreferencesDTO type is used for the response and for the request body.
 */
package com.drabenex.preguntados.datasource

import com.drabenex.preguntados.datasource.dto.PreguntadosPreferencesDTO
import ht.b_2
import ht.d0_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitSettingsClient {

    @GET("users/{userId}/settings")
    fun getPreferences(@Path("userId") userId: Long): d0_2<PreguntadosPreferencesDTO>

    @POST("users/{userId}/settings")
    fun setPreferences(
        @Path("userId") userId: Long,
        @Body preferences: PreguntadosPreferencesDTO
    ): b_2
}
