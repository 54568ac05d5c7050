/*
 * Two kinds of capped classic-game event: max wins and min crowns.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event;

public enum CappedEventType {
    CLASSIC_GAME_MAX_WINS,
    CLASSIC_GAME_MIN_CROWNS
}
