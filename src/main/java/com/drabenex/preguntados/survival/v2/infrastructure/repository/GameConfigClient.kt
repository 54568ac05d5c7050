/*
 * Retrofit interface that issues a GET to user/config and emits the parsed GameConfigResponse
 * once.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.infrastructure.repository.response.GameConfigResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface GameConfigClient {
    @GET("user/config")
    fun getConfig(): Single<GameConfigResponse>
}
