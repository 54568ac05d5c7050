/*
 * Maps a configuration to the question animation. When the configuration is enabled, it asks
 * PiggyBank for its animation and converts it with a PiggyBankAnimationMapper that points back to
 * this mapper. Otherwise it emits an empty animation.
 */
package com.drabenex.preguntados.ui.game.question.infrastructure.service;

import com.drabenex.dashboard.domain.model.Configuration;
import com.drabenex.piggybank.PiggyBank;
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;

import io.reactivex.Single;
import io.reactivex.functions.Function;

final class EnabledAnimationMapper<T, R> implements Function<Configuration, Single<QuestionAnimation>> {
    final PiggyBankAnimationService service;

    EnabledAnimationMapper(PiggyBankAnimationService piggyBankAnimationService) {
        this.service = piggyBankAnimationService;
    }

    @Override
    public final Single<QuestionAnimation> apply(Configuration configuration) {
        if (configuration.isEnabled()) {
            return PiggyBank.INSTANCE.getPiggyBankAnimation().map(new PiggyBankAnimationMapper(this));
        }
        // A disabled configuration goes straight here, without querying PiggyBank.
        return Single.just(QuestionAnimation.Companion.empty());
    }

    /**
     * Untyped entry point. Non-Configuration input throws ClassCastException.
     */}
