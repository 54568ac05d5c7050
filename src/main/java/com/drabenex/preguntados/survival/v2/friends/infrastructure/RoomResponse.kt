/*
 * Gson reads the server's room_id field into roomId for room creation.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure

import com.google.gson.annotations.SerializedName

data class RoomResponse(@SerializedName("room_id") val roomId: Long)
