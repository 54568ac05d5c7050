/*
 * Returns the same fixed toggle key string from get() on every call, through the single INSTANCE.
 */
package com.drabenex.preguntados.ranking.infrastructure;

public final class RankingPointsToggle {

    public static final RankingPointsToggle INSTANCE = new RankingPointsToggle();

    private RankingPointsToggle() {
    }

    public final String get() {
        return "is_new_ranking_points_view_enabled";
    }
}
