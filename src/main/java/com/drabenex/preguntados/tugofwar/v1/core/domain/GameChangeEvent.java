/*
 * Six kinds of game change; ObserveServerEvents maps three of them to server events.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain;

public enum GameChangeEvent {
    NEW_ROOM_STATUS, COUNTDOWN, POINTS_UPDATED, NEW_QUESTION, GAME_FINISHED, GAME_STARTED
}
