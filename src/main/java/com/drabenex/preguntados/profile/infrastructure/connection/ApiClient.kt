/*
 * Retrofit endpoint that uploads a picture by PUT with PictureData as body; Retrofit omits the tag
 * header when it is null.
 */
package com.drabenex.preguntados.profile.infrastructure.connection

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiClient {

    @PUT("users/{userId}/profile/picture")
    suspend fun putPicture(
        @Header("tag") tag: String? = null,
        @Path("userId") user: Long,
        @Body data: PictureData
    ): PictureResponse
}
