/*
 * Reactive contract for a RoomStatus: find is a Single, so it must emit a value or fail, and put
 * returns a Completable.
 */
package com.drabenex.preguntados.survival.v2.core.repository

import com.drabenex.preguntados.survival.v2.core.domain.RoomStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface RoomStatusRepository {

    fun find(): Single<RoomStatus>

    fun put(roomStatus: RoomStatus): Completable

}
