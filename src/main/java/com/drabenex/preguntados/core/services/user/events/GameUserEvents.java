/*
 * Declares one query: whether the user has finished a classic game turn.
 */
package com.drabenex.preguntados.core.services.user.events;

public interface GameUserEvents {

    boolean hasUserFinishedAClassicGameTurn();
}
