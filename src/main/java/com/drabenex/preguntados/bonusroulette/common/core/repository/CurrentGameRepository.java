/*
 * Supplies the id of the game currently in play.
 */
package com.drabenex.preguntados.bonusroulette.common.core.repository;

public interface CurrentGameRepository {
    long getCurrentGameId();
}
