/*
 * Decides whether the info-points button animation should play by inverting the stored flag. The
 * animation plays until saveAnimationShown stores true.
 */
package com.drabenex.preguntados.ranking.v2.presentation.info.service;

import com.drabenex.preguntados.ranking.v2.presentation.info.repository.ShownInfoPointsAnimationRepository;

public final class ShowInfoPointsButtonAnimationService {

    private final ShownInfoPointsAnimationRepository shownInfoPointsAnimationRepository;

    public ShowInfoPointsButtonAnimationService(
            ShownInfoPointsAnimationRepository shownInfoPointsAnimationRepository) {
        this.shownInfoPointsAnimationRepository = shownInfoPointsAnimationRepository;
    }

    public final boolean hasToShowAnimation() {
        // A stored false, or no stored value, gives true here, so the animation shows.
        return !shownInfoPointsAnimationRepository.find();
    }

    public final void saveAnimationShown() {
        shownInfoPointsAnimationRepository.put(true);
    }
}
