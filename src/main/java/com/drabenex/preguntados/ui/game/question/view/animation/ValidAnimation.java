package com.drabenex.preguntados.ui.game.question.view.animation;

import m.m0.f_2;

public final class ValidAnimation extends QuestionAnimation {
    public ValidAnimation(String animationPath) {
        super(animationPath);
    }

    @Override
    public boolean isValid() {
        // An empty path is invalid outright, and && skips the f_2 checks for it.
        boolean notEmpty = getAnimationPath().length() > 0;
        return notEmpty && !f_2.j(getAnimationPath()) && !f_2.r(getAnimationPath(), " ", false, 2, null);
    }
}
