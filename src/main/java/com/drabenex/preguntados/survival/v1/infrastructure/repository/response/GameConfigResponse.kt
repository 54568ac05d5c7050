package com.drabenex.preguntados.survival.v1.infrastructure.repository.response

import com.drabenex.preguntados.survival.v1.core.domain.GameConfig
import com.drabenex.preguntados.survival.v1.infrastructure.clock.ServerClock
import com.google.gson.annotations.SerializedName

/**
 * Server clock reading in milliseconds, from the "server_time_in_millis" field.
 */
data class GameConfigResponse(@SerializedName("server_time_in_millis") val serverTimeInMillis: Long) {

    /**
     * Sets the server clock to this reading and gives the game config that reads that clock.
     */
    fun toGameConfig(serverClock: ServerClock): GameConfig {
        serverClock.adjustTime(serverTimeInMillis)
        return GameConfig(serverClock)
    }
}
