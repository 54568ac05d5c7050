/*
 * Holds the label single_player_missions as a private constant. CollectMission passes the same
 * text to IncreaseCoins as the coin source.
 */
package com.drabenex.preguntados.singlemode.missions.v2.core.actions;

public final class CollectMissionKt {

    private static final String SINGLE_PLAYER_MISSION_COINS_SOURCE = "single_player_missions";
}
