/*
 * Answers ranking feature questions. The new ranking comes from TogglesRankingVersion. The points
 * view and the tutorial read named toggles from the shared toggles service, each looked up with
 * false as the fallback.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.toggles.TogglesModule;

public final class RankingToggles {

    private final TogglesRankingVersion rankingVersions = new TogglesRankingVersion();

    /**
     * Looked up on every call, never cached, so a changed toggle applies on the next query.
     */
    private boolean isNewRankingPointsViewEnabled() {
        return TogglesModule.Companion.getTogglesService()
                .find("is_new_ranking_points_view_enabled", false)
                .isEnabled();
    }

    private boolean isTutorialToggleEnabled() {
        return TogglesModule.Companion.getTogglesService()
                .find("is_ranking_tutorial_enabled", false)
                .isEnabled();
    }

    public final boolean isNewRankingEnabled() {
        return rankingVersions.isEnabled();
    }

    /**
     * Example: points toggle off but new ranking enabled gives true.
     */
    public final boolean isRankingPointsEnabled() {
        // The points view is also on whenever the new ranking is enabled, regardless of its own toggle.
        return isNewRankingPointsViewEnabled() || rankingVersions.isEnabled();
    }

    public final boolean isRankingTutorialEnabled() {
        return isTutorialToggleEnabled();
    }
}
