/*
 * Kinds of change a game goes through, from room status to finish.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

public enum GameChangeEvent {
    NEW_ROOM_STATUS,
    COUNTDOWN,
    NEW_QUESTION,
    QUESTION_RESULT,
    GAME_FINISHED
}
