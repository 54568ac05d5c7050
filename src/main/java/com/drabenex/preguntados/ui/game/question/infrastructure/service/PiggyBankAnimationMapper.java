package com.drabenex.preguntados.ui.game.question.infrastructure.service;

import com.drabenex.piggybank.core.domain.animation.PiggyBankAnimation;
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;

import k.a.l0.n_2;

/**
 * Turns a PiggyBankAnimation into a QuestionAnimation through the service held by its
 * EnabledAnimationMapper, so the conversion lives in one place.
 */
final class PiggyBankAnimationMapper<T, R> implements n_2 {
    final EnabledAnimationMapper enabledAnimationMapper;

    PiggyBankAnimationMapper(EnabledAnimationMapper enabledAnimationMapper) {
        this.enabledAnimationMapper = enabledAnimationMapper;
    }

    public final QuestionAnimation apply(PiggyBankAnimation it) {
        return this.enabledAnimationMapper.service.toQuestionAnimation(it);
    }

    /**
     * Untyped entry point. Anything other than a PiggyBankAnimation throws ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return apply((PiggyBankAnimation) o);
    }
}
