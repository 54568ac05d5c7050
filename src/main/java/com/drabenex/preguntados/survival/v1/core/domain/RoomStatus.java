/*
 * Holds the player list for a room, stored by reference without copying.
 */
package com.drabenex.preguntados.survival.v1.core.domain;

import java.util.List;

public final class RoomStatus {
    private final List<Player> players;

    public RoomStatus(List<Player> players) {
        this.players = players;
    }

    public final List<Player> getPlayers() {
        return players;
    }
}
