/*
 * Remembers, in static fields shared by every instance, the one user and game pair that last
 * registered a video impression. Each instance compares that pair with its own ids or overwrites
 * it with them.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.service;

import com.drabenex.preguntados.bonusroulette.v2.core.service.VideoRegistry;

public final class InMemoryVideoRegistry implements VideoRegistry {

    private static long lastVideoWatchUserId;
    private static long lastVideoWatchGameId;

    public static final Companion Companion = new Companion();

    private final long userId;
    private final long gameId;

    public InMemoryVideoRegistry(long userId, long gameId) {
        this.userId = userId;
        this.gameId = gameId;
    }

    @Override
    public boolean hasWatchedVideo() {
        // True only when both ids match the last registered pair, so a later registration by any
        // other pair makes this false.
        return lastVideoWatchUserId == userId && lastVideoWatchGameId == gameId;
    }

    @Override
    public void registerVideoImpression() {
        lastVideoWatchUserId = userId;
        lastVideoWatchGameId = gameId;
    }

    public static final class Companion {
        private Companion() {}
    }
}
