/*
 * Gson model of the arena response, with each field bound to its snake_case JSON key through
 * SerializedName; nested awards, elixir and attempts parse into their own data classes.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.connection

import com.google.gson.annotations.SerializedName

data class ArenaData(
    @SerializedName("id") val id: Long,
    @SerializedName("players_amount") val playersAmount: Int,
    @SerializedName("start_time_in_millis") val startTimeInMillis: Long,
    @SerializedName("end_time_in_millis") val endTimeInMillis: Long,
    @SerializedName("server_time_in_millis") val serverTimeInMillis: Long,
    @SerializedName("awards") val awards: List<AwardData>,
    @SerializedName("elixir") val elixir: ElixirData,
    @SerializedName("attempts") val attempts: AttemptsData
)
