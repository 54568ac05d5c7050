/*
 * Immutable holder for the Clock used as server time; it carries nothing else.
 */
package com.drabenex.preguntados.survival.v1.core.domain;

public final class GameConfig {
    private final Clock serverClock;

    public GameConfig(Clock serverClock) {
        this.serverClock = serverClock;
    }

    public final Clock getServerClock() {
        return serverClock;
    }


}
