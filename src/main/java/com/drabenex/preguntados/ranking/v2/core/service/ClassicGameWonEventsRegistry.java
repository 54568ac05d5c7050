/*
 * Game-id registry written by the after-notify action and read by the duplicate filter.
 */
package com.drabenex.preguntados.ranking.v2.core.service;

public interface ClassicGameWonEventsRegistry {

    void saveGameWonEventEmitted(long gameId);

    boolean wasAlreadyEmitted(long gameId);
}
