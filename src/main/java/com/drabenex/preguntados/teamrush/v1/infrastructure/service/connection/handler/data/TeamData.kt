/*
 * Maps the JSON "players" array to a list of PlayerData objects.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.data

import com.google.gson.annotations.SerializedName

data class TeamData(@SerializedName("players") val players: List<PlayerData>)
