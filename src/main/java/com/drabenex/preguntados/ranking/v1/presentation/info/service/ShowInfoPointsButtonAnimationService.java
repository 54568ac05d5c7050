/*
 * Turns the stored flag into the decision whether to animate the info-points button: the animation
 * is wanted until saveAnimationShown stores true, and after that it stays off.
 */
package com.drabenex.preguntados.ranking.v1.presentation.info.service;

import com.drabenex.preguntados.ranking.v1.presentation.info.repository.ShownInfoPointsAnimationRepository;

public final class ShowInfoPointsButtonAnimationService {

    private final ShownInfoPointsAnimationRepository shownInfoPointsAnimationRepository;

    public ShowInfoPointsButtonAnimationService(ShownInfoPointsAnimationRepository shownInfoPointsAnimationRepository) {
        this.shownInfoPointsAnimationRepository = shownInfoPointsAnimationRepository;
    }

    public boolean hasToShowAnimation() {
        // Negated, so a stored false or an absent key means the button should animate.
        return !shownInfoPointsAnimationRepository.find();
    }

    public void saveAnimationShown() {
        shownInfoPointsAnimationRepository.put(true);
    }
}
