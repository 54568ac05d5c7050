/*
 * Where a game start came from, as passed to game start tracking.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.analytics;

public enum Placement {
    NEW_GAME,
    RETRY
}
