/*
 * Immutable snapshot of the players in a room. The list must be non-null but may be empty, and it
 * is kept as passed rather than copied.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RoomStatus {
    private final List<Player> players;

    public RoomStatus(List<Player> players) {
        Intrinsics.checkNotNullParameter(players, "players");
        this.players = players;
    }

    public final List<Player> getPlayers() {
        return this.players;
    }
}
