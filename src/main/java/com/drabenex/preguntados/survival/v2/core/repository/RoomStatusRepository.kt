package com.drabenex.preguntados.survival.v2.core.repository

import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus
import ht.b_2
import ht.d0_2

/**
 * Holds the single RoomStatus of the room.
 */
interface RoomStatusRepository {

    fun find(): d0_2<RoomStatus>

    fun put(roomStatus: RoomStatus): b_2

}
