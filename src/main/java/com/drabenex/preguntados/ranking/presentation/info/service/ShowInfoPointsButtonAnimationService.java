/*
 * Turns the stored flag into the ranking screen's question. hasToShowAnimation is true while the
 * flag is false, and saveAnimationShown sets the flag to true. Nothing here resets it, so after
 * the first save hasToShowAnimation returns false until the preferences change elsewhere.
 */
package com.drabenex.preguntados.ranking.presentation.info.service;

import com.drabenex.preguntados.ranking.presentation.info.repository.ShownInfoPointsAnimationRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ShowInfoPointsButtonAnimationService {

    private final ShownInfoPointsAnimationRepository shownInfoPointsAnimationRepository;

    public ShowInfoPointsButtonAnimationService(ShownInfoPointsAnimationRepository shownInfoPointsAnimationRepository) {
        Intrinsics.checkParameterIsNotNull(shownInfoPointsAnimationRepository, "shownInfoPointsAnimationRepository");
        this.shownInfoPointsAnimationRepository = shownInfoPointsAnimationRepository;
    }

    public final boolean hasToShowAnimation() {
        return !this.shownInfoPointsAnimationRepository.find();
    }

    public final void saveAnimationShown() {
        this.shownInfoPointsAnimationRepository.put(true);
    }
}
