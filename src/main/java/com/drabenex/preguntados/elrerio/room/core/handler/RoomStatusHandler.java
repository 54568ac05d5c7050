/*
 * Converts room status data received from the server into domain Player and Profile objects. It
 * then publishes the result on the shared RoomEventBus, so every observer of that bus sees one
 * RoomStatus per handled update.
 */
package com.drabenex.preguntados.elrerio.room.core.handler;

import com.drabenex.preguntados.elrerio.room.core.domain.RoomEventBus;
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomStatus;
import com.drabenex.preguntados.elrerio.room.core.domain.model.Player;
import com.drabenex.preguntados.elrerio.room.core.domain.model.Profile;
import com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher.PlayerData;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class RoomStatusHandler {
    private final RoomEventBus roomEventBus;

    public RoomStatusHandler(RoomEventBus roomEventBus) {
        this.roomEventBus = roomEventBus;
    }

    /**
     * Builds each incoming player from its id and profile (name and Facebook id) and publishes one RoomStatus per server update.
     */
    public final void handle(RoomStatusHandlerData handlerData) {
        RoomEventBus roomEventBus = this.roomEventBus;
        Iterable<PlayerData> players = handlerData.getPlayers();
        // Kotlin's collectionSizeOrDefault uses the size when players is a Collection and falls
        // back to 10 otherwise, which only sets the list's initial capacity.
        ArrayList<Player> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(players, 10));
        for (PlayerData playerData : players) {
            arrayList.add(new Player(playerData.getId(), new Profile(playerData.getName(), playerData.getFacebookId())));
        }
        // The full flag is passed through unchanged, and an empty players list still publishes a
        // status with no players.
        roomEventBus.publish(new RoomStatus(arrayList, handlerData.isFull()));
    }

}
