/*
 * Converts a PiggyBank animation into a question animation by delegating to the service held by
 * the EnabledAnimationMapper that created it.
 */
package com.drabenex.preguntados.ui.game.question.infrastructure.service;

import com.drabenex.piggybank.core.domain.animation.PiggyBankAnimation;
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;

import io.reactivex.functions.Function;

final class PiggyBankAnimationMapper<T, R> implements Function<PiggyBankAnimation, QuestionAnimation> {
    final EnabledAnimationMapper enabledAnimationMapper;

    PiggyBankAnimationMapper(EnabledAnimationMapper enabledAnimationMapper) {
        this.enabledAnimationMapper = enabledAnimationMapper;
    }

    @Override
    public final QuestionAnimation apply(PiggyBankAnimation it) {
        // Reaches the service through the enclosing mapper's package-visible field instead of
        // keeping its own reference, so both mappers always use the same service.
        return this.enabledAnimationMapper.service.toQuestionAnimation(it);
    }

    /**
     * Untyped entry point. Anything other than a PiggyBankAnimation throws ClassCastException.
     */}
