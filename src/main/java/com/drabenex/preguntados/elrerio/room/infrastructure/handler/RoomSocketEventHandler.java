/*
 * Converts a room status payload into domain events on the room event bus. It first publishes a
 * PlayersUpdated carrying every player, each mapped to a Player with a Profile. It then publishes
 * RoomCompleted when the payload is marked complete.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.handler;

import com.drabenex.preguntados.elrerio.room.core.domain.event.DomainEvent;
import com.drabenex.preguntados.elrerio.room.core.domain.event.PlayersUpdated;
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomCompleted;
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomEventBus;
import com.drabenex.preguntados.elrerio.room.core.domain.model.Player;
import com.drabenex.preguntados.elrerio.room.core.domain.model.Profile;
import com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher.PlayerData;
import com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher.RoomStatusSocketEventData;

import java.util.ArrayList;
import java.util.Collection;

public final class RoomSocketEventHandler {
    private final RoomEventBus roomEventBus;

    public RoomSocketEventHandler(RoomEventBus roomEventBus) {
        this.roomEventBus = roomEventBus;
    }

    public final void handle(RoomStatusSocketEventData handlerData) {
        // PlayersUpdated is published first, so subscribers see the final player list before
        // RoomCompleted for the same payload.
        roomEventBus.publish(toDomainEvent(handlerData));
        if (handlerData.isComplete()) {
            roomEventBus.publish(RoomCompleted.INSTANCE);
        }
    }

    private Player toPlayer(PlayerData playerData) {
        String userId = playerData.getId();
        String userName = playerData.getName();
        String facebookId = playerData.getFacebookId();
        // An empty Facebook id means the player has no Facebook account linked
        if (!(facebookId.length() > 0)) {
            facebookId = null;
        }
        // The Profile pairs the display name with the Facebook id, and ProfileView later uses that
        // id to choose between a Facebook avatar and a name-based one.
        return new Player(userId, new Profile(userName, facebookId));
    }

    private DomainEvent toDomainEvent(RoomStatusSocketEventData eventData) {
        Iterable<PlayerData> players = eventData.getPlayers();
        ArrayList<Player> arrayList = new ArrayList<>(
                players instanceof Collection ? ((Collection<?>) players).size() : 10);
        for (PlayerData it : players) {
            arrayList.add(toPlayer(it));
        }
        return new PlayersUpdated(arrayList);
    }
}
