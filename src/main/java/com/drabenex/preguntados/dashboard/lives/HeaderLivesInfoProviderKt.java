/*
 * Helper that packs an unlimited-lives flag and a time-to-next-life value into the Pair the lives
 * observable emits.
 */
package com.drabenex.preguntados.dashboard.lives;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class HeaderLivesInfoProviderKt {

    @NotNull
    public static final Pair<Boolean, Long> rangeTo(boolean hasInfiniteLives, long timeForNextLife) {
        return new Pair(hasInfiniteLives, timeForNextLife);
    }
}
