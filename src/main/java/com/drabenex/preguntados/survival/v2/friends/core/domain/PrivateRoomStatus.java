/*
 * Holds a private room's owner id, player list and ready-to-play flag in final fields, and rejects
 * a null player list at construction.
 */
package com.drabenex.preguntados.survival.v2.friends.core.domain;

import com.drabenex.preguntados.survival.v2.core.domain.Player;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PrivateRoomStatus {
    private final long ownerId;
    private final List<Player> players;
    private final boolean readyToPlay;

    public PrivateRoomStatus(long ownerId, List<Player> players, boolean readyToPlay) {
        Intrinsics.checkParameterIsNotNull(players, "players");
        this.ownerId = ownerId;
        // The list reference is stored as given, so later changes made through the caller's list
        // show through getPlayers.
        this.players = players;
        this.readyToPlay = readyToPlay;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final List<Player> getPlayers() {
        return this.players;
    }

    public final boolean getReadyToPlay() {
        return this.readyToPlay;
    }
}
