/*
 * Decides whether the see-leagues button animation should play, gated on both stored flags, and
 * marks it shown by setting only its own flag.
 */
package com.drabenex.preguntados.ranking.v2.presentation.info.service;

import com.drabenex.preguntados.ranking.v2.presentation.info.repository.ShownInfoPointsAnimationRepository;
import com.drabenex.preguntados.ranking.v2.presentation.info.repository.ShownSeeLeaguesAnimationRepository;

public final class ShowSeeLeaguesButtonAnimationService {

    private final ShownSeeLeaguesAnimationRepository shownSeeLeaguesAnimationRepository;
    private final ShownInfoPointsAnimationRepository shownInfoPointsAnimationRepository;

    public ShowSeeLeaguesButtonAnimationService(
            ShownSeeLeaguesAnimationRepository shownSeeLeaguesAnimationRepository,
            ShownInfoPointsAnimationRepository shownInfoPointsAnimationRepository) {
        this.shownSeeLeaguesAnimationRepository = shownSeeLeaguesAnimationRepository;
        this.shownInfoPointsAnimationRepository = shownInfoPointsAnimationRepository;
    }

    public final boolean hasToShowAnimation() {
        // Both flags start false, so this returns false at first; after the info-points flag is
        // saved it returns true; after showLeaguesClick saves the see-leagues flag it returns
        // false again. The see-leagues animation can therefore only appear after the info-points
        // animation has been dismissed.
        return shownInfoPointsAnimationRepository.find() && !shownSeeLeaguesAnimationRepository.find();
    }

    public final void saveAnimationShown() {
        shownSeeLeaguesAnimationRepository.put(true);
    }
}
