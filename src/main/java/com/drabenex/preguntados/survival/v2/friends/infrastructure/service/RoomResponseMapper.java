/*
 * Converts a RoomResponse into a domain Room holding only its room id. A single static instance is
 * shared as an RxJava mapping function.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure.service;

import com.drabenex.preguntados.survival.v2.friends.core.domain.Room;
import com.drabenex.preguntados.survival.v2.friends.infrastructure.RoomResponse;

import io.reactivex.rxjava3.functions.Function;

final class RoomResponseMapper<T, R> implements Function {
    public static final RoomResponseMapper INSTANCE;

    public final Room apply(RoomResponse response) {
        // Only the room id is carried over into the Room.
        return new Room(response.getRoomId());
    }

    // Untyped entry point used by the mapping operator
    @Override
    public Object apply(Object o) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // RoomResponse.
        return apply((RoomResponse) o);
    }

    static {
        INSTANCE = new RoomResponseMapper<>();
    }
}
