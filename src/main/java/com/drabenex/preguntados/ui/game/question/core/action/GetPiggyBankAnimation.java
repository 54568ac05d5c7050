package com.drabenex.preguntados.ui.game.question.core.action;

import com.drabenex.preguntados.ui.game.question.core.service.AnimationService;
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;

import j.b.c0;

import k.f0.d.m_2;

/**
 * Passes through whatever animation the AnimationService supplies; it adds no filtering or
 * caching.
 */
public final class GetPiggyBankAnimation {

    private final AnimationService animationService;

    public GetPiggyBankAnimation(AnimationService animationService) {
        m_2.b(animationService, "animationService");
        this.animationService = animationService;
    }

    public final c0<QuestionAnimation> get() {
        return animationService.get();
    }
}
