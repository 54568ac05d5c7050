package com.drabenex.preguntados.ui.game.question.infrastructure.service;

import com.drabenex.dashboard.domain.model.Configuration;
import com.drabenex.piggybank.PiggyBank;
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;

import k.a.c0;
import k.a.l0.n_2;

final class EnabledAnimationMapper<T, R> implements n_2 {
    final PiggyBankAnimationService service;

    EnabledAnimationMapper(PiggyBankAnimationService piggyBankAnimationService) {
        this.service = piggyBankAnimationService;
    }

    /**
     * A disabled configuration never touches PiggyBank.INSTANCE and yields
     * QuestionAnimation.Companion.empty(). Only an enabled one maps the piggy-bank animation.
     */
    public final c0<QuestionAnimation> apply(Configuration configuration) {
        if (configuration.isEnabled()) {
            return PiggyBank.INSTANCE.getPiggyBankAnimation().C(new PiggyBankAnimationMapper(this));
        }
        return c0.B(QuestionAnimation.Companion.empty());
    }

    /**
     * Untyped entry point. Non-Configuration input throws ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return apply((Configuration) o);
    }
}
