/*
 * Immutable game configuration holding only the Clock used as the server clock.
 */
package com.drabenex.preguntados.ranking.core.domain;

public final class GameConfig {
    private final Clock serverClock;

    public GameConfig(Clock serverClock) {
        this.serverClock = serverClock;
    }

    public final Clock getServerClock() {
        return this.serverClock;
    }
}
