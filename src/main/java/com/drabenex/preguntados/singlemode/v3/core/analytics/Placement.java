/*
 * Where a game start came from, passed to trackGameStart.
 */
package com.drabenex.preguntados.singlemode.v3.core.analytics;

public enum Placement {
    NEW_GAME, RETRY
}
