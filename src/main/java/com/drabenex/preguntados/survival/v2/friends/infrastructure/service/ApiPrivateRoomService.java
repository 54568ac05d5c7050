/*
 * Creates a private survival room through the remote client and turns the server reply into a
 * domain Room. The caller's tag and player id are read from the session configuration on each call
 * to create, so they reflect whatever the session holds at that moment.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure.service;

import com.drabenex.preguntados.survival.v2.friends.core.domain.Room;
import com.drabenex.preguntados.survival.v2.friends.core.service.PrivateRoomService;
import com.drabenex.preguntados.survival.v2.friends.infrastructure.PrivateSurvivalClient;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

import io.reactivex.rxjava3.core.Single;

public final class ApiPrivateRoomService implements PrivateRoomService {

    private final PrivateSurvivalClient privateSurvivalClient;
    private final SessionConfiguration sessionConfiguration;

    public ApiPrivateRoomService(
            PrivateSurvivalClient privateSurvivalClient,
            SessionConfiguration sessionConfiguration
    ) {
        this.privateSurvivalClient = privateSurvivalClient;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public Single<Room> create() {
        // The first argument is a fixed literal passed unchanged to the client. Each reply is
        // mapped by the shared RoomResponseMapper instance, which keeps only the room id.
        return privateSurvivalClient.createRoom(
                "2",
                sessionConfiguration.getUserTag(),
                sessionConfiguration.getPlayerId()).map(RoomResponseMapper.INSTANCE);
    }

}
