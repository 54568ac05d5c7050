/*
 * Wraps an AnimationService so callers get a QuestionAnimation as an RxJava Single. get forwards
 * straight to the service, so timing, threading and errors all come from the service.
 */
package com.drabenex.preguntados.ui.game.question.core.action;

import com.drabenex.preguntados.ui.game.question.core.service.AnimationService;
import com.drabenex.preguntados.ui.game.question.view.animation.QuestionAnimation;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetPiggyBankAnimation {

    private final AnimationService animationService;

    public GetPiggyBankAnimation(AnimationService animationService) {
        Intrinsics.checkParameterIsNotNull(animationService, "animationService");
        this.animationService = animationService;
    }

    public final Single<QuestionAnimation> get() {
        return animationService.get();
    }
}
