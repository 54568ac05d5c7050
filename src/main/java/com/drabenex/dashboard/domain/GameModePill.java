/*
 * Pill that carries a GameMode along with its feature name; both arguments are rejected when null,
 * and null is passed as the base class's second argument.
 */
package com.drabenex.dashboard.domain;

import kotlin.jvm.internal.Intrinsics;

public final class GameModePill extends Pill {
    private final GameMode gameMode;

    public GameModePill(String featureName, GameMode gameMode) {
        super(featureName, null);
        Intrinsics.checkParameterIsNotNull(featureName, "featureName");
        Intrinsics.checkParameterIsNotNull(gameMode, "gameMode");
        this.gameMode = gameMode;
    }

    public final GameMode getGameMode() {
        return this.gameMode;
    }
}
