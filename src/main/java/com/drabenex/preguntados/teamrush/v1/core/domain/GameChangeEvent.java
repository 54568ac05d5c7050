/*
 * Kinds of game change that the server actions pass to GameChangeEvents.notify.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain;

public enum GameChangeEvent {
    NEW_ROOM_STATUS,
    COUNTDOWN,
    POINTS_UPDATED,
    NEW_QUESTION,
    GAME_FINISHED,
    GAME_STARTED
}
