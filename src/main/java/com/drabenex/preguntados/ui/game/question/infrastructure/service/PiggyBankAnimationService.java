/*
 * Supplies the animation shown with a question. It reads the should_show_animation configuration,
 * then EnabledAnimationMapper either fetches the PiggyBank animation or falls back to an empty
 * one. PiggyBank results come back here to be turned into a QuestionAnimation from their path.
 */
package com.drabenex.preguntados.ui.game.question.infrastructure.service;

import com.drabenex.dashboard.domain.contract.ConfigurationRepository;
import com.drabenex.piggybank.core.domain.animation.PiggyBankAnimation;
import com.drabenex.preguntados.ui.game.question.core.service.AnimationService;
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;

import io.reactivex.Single;

public final class PiggyBankAnimationService implements AnimationService {

    private final ConfigurationRepository configurationRepository;

    public PiggyBankAnimationService(ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    @Override
    public Single<QuestionAnimation> get() {
        // Single.fromPublisher needs the Flowable to emit exactly one item; an empty or multi-item
        // source makes the Single fail with an error.
        Single<QuestionAnimation> animations = Single.fromPublisher(configurationRepository.get("should_show_animation").toFlowable())
                .flatMap(new EnabledAnimationMapper(this));
        return animations;
    }

    final QuestionAnimation toQuestionAnimation(PiggyBankAnimation piggyBankAnimation) {
        // Only the animation's path is carried into the question animation.
        return QuestionAnimation.Companion.createWithPath(piggyBankAnimation.getPath());
    }
}
