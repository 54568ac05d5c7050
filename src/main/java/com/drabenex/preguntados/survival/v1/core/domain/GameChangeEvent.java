/*
 * Kinds of game change that can be published to observers.
 */
package com.drabenex.preguntados.survival.v1.core.domain;

public enum GameChangeEvent {
    NEW_ROOM_STATUS,
    COUNTDOWN,
    NEW_QUESTION,
    QUESTION_RESULT,
    GAME_FINISHED
}
