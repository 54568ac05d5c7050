/*
 * Keeps the latest RoomStatus in memory, starting from a status built from an empty list. Because
 * of that starting value, find always emits a value and never completes empty.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus
import com.drabenex.preguntados.survival.v2.core.repository.RoomStatusRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class InMemoryRoomStatusRepository : RoomStatusRepository {
    private var roomStatus: RoomStatus = RoomStatus(emptyList())

    override fun find(): Single<RoomStatus> {
        // Single.just captures the status at call time, so a Single obtained before a later put
        // keeps emitting the older status.
        return Single.just(roomStatus)
    }

    override fun put(roomStatus: RoomStatus): Completable {
        return Completable.fromAction { this.roomStatus = roomStatus }
    }
}
