/*
 * Declares the query for whether the user has finished a classic game turn.
 */
package com.drabenex.placements.domain.repository;

public interface FirstCoreLoopRepository {

    boolean hasUserFinishedAClassicGameTurn();
}
