/*
 * Immutable configuration holding the clock used for server time. The constructor rejects a null
 * clock through Kotlin's parameter check, so getServerClock cannot return null.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

import kotlin.jvm.internal.Intrinsics;

public final class GameConfig {
    private final Clock serverClock;

    public GameConfig(Clock clock) {
        Intrinsics.checkNotNullParameter(clock, "serverClock");
        this.serverClock = clock;
    }

    public final Clock getServerClock() {
        return this.serverClock;
    }
}
