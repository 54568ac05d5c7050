package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus
import com.drabenex.preguntados.survival.v2.core.repository.RoomStatusRepository
import ht.b_2
import ht.d0_2

class InMemoryRoomStatusRepository : RoomStatusRepository {
    /**
     * Starts as an empty RoomStatus so find always returns a value, even before any put.
     */
    private var roomStatus: RoomStatus = RoomStatus(emptyList())

    override fun find(): d0_2<RoomStatus> {
        return d0_2.y(roomStatus)
    }

    override fun put(roomStatus: RoomStatus): b_2 {
        return b_2.A { this.roomStatus = roomStatus }
    }
}
