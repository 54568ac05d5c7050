/*
 * Asks the private room service to create a room and hands back only the new room's id once the
 * Single succeeds.
 */
package com.drabenex.preguntados.survival.v2.friends.core.action.player

import com.drabenex.preguntados.survival.v2.friends.core.service.PrivateRoomService
import io.reactivex.rxjava3.core.Single

class CreatePrivateRoom(private val privateRoomService: PrivateRoomService) {

    operator fun invoke(): Single<Response> {
        return privateRoomService
            .create()
            .map { room -> Response(room.id) }
    }

    data class Response(val roomId: Long)
}
