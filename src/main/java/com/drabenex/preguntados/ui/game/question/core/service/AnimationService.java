package com.drabenex.preguntados.ui.game.question.core.service;

import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;

import f.b.a0;

/**
 * Supplies the question animation; QuestionServiceFactory hands out the PiggyBankAnimationService
 * implementation.
 */
public interface AnimationService {

    a0<QuestionAnimation> get();
}
