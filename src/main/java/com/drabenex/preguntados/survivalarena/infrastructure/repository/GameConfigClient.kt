/*
 * Retrofit interface with one GET call that fetches the game config response.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.infrastructure.repository.response.GameConfigResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface GameConfigClient {

    /**
     * The path resolves against the client's base URL.
     */
    @GET("user/config")
    fun getConfig(): Single<GameConfigResponse>

}
