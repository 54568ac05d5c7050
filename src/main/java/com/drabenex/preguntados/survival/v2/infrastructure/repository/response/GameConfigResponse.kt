/*
 * Gson-mapped response whose server_time_in_millis JSON field fills serverTimeInMillis; the key is
 * kept as a constant in Keys.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository.response

import com.google.gson.annotations.SerializedName

data class GameConfigResponse(@SerializedName(Keys.SERVER_TIME_MILLIS) val serverTimeInMillis: Long) {

    object Keys {
        const val SERVER_TIME_MILLIS = "server_time_in_millis"
    }

}
