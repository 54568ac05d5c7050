/*
 * Keeps only the latest RoomStatus in memory. put overwrites it, and find returns null until the
 * first put; this class never clears it.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.repository

import com.drabenex.preguntados.tugofwar.v1.core.domain.RoomStatus
import com.drabenex.preguntados.tugofwar.v1.core.repository.RoomStatusRepository

class InMemoryRoomStatusRepository : RoomStatusRepository {

    private var roomStatus: RoomStatus? = null

    override fun find(): RoomStatus? = roomStatus

    override fun put(roomStatus: RoomStatus) {
        this.roomStatus = roomStatus
    }
}
