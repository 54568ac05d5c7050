/*
 * Declares storing and reading a RoomStatus; find may return null.
 */
package com.drabenex.preguntados.tugofwar.v1.core.repository

import com.drabenex.preguntados.tugofwar.v1.core.domain.RoomStatus

interface RoomStatusRepository {
    fun put(roomStatus: RoomStatus)
    fun find(): RoomStatus?
}
