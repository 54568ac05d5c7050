/*
 * Returns the same fixed toggle key string from get() on every call, through the single INSTANCE.
 */
package com.drabenex.preguntados.ranking.infrastructure;

public final class RankingTutorialToggle {

    public static final RankingTutorialToggle INSTANCE = new RankingTutorialToggle();

    private RankingTutorialToggle() {
    }

    public final String get() {
        return "is_ranking_tutorial_enabled";
    }
}
