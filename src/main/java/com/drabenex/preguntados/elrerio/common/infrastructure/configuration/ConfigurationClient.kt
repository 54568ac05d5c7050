/*
 * Retrofit endpoint for a player's configuration. The playerId fills the {player_id} path segment,
 * and the call emits one response.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.configuration

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ConfigurationClient {

    @GET("user/{player_id}/config")
    fun getConfiguration(@Path("player_id") playerId: String): Single<ConfigurationResponse>

}
