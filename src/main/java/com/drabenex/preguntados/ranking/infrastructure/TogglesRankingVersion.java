/*
 * Decides whether the new ranking is enabled from a single feature toggle, looked up with false as
 * its default.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.RankingVersions;
import com.drabenex.preguntados.toggles.TogglesModule;

public final class TogglesRankingVersion implements RankingVersions {

    @Override
    public boolean isEnabled() {
        return TogglesModule.Companion.getTogglesService().find("is_new_ranking_v2_enabled", false).isEnabled();
    }
}
