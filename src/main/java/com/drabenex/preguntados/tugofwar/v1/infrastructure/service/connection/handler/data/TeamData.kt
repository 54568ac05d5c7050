/*
 * Gson binding for a team: just its players, read from the players key.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.data

import com.google.gson.annotations.SerializedName

data class TeamData(@SerializedName("players")
                    val players: List<PlayerData>)
