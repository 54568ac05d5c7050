/*
 * Returns the same fixed toggle key string from get() on every call, through the single INSTANCE.
 */
package com.drabenex.preguntados.ranking.infrastructure;

public final class RankingToggle {

    public static final RankingToggle INSTANCE = new RankingToggle();

    private RankingToggle() {
    }

    public final String get() {
        return "is_new_ranking_enabled";
    }
}
