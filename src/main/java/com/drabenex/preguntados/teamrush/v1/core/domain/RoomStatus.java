/*
 * Wraps a Teams value and delegates the completeness check and team lookups by player to it. A
 * null from findPlayerTeam is what NewRoomStatus rejects.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain;

public final class RoomStatus {

    private final Teams teams;

    public RoomStatus(Teams teams) {
        this.teams = teams;
    }

    public Teams getTeams() {
        return teams;
    }

    public boolean isComplete() {
        return teams.areComplete();
    }

    public Team findOpponentTeam(PlayerId playerId) {
        return teams.findOpponentTeam(playerId);
    }

    public Team findPlayerTeam(PlayerId playerId) {
        return teams.findPlayerTeam(playerId);
    }
}
