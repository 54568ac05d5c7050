/*
 * Kotlin function of arity one that takes the Game returned after the answers are sent and passes
 * it to the presenter's showScore. showScore finishes the view if it is active and always notifies
 * the main presenter.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v3.core.domain.Game;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GameFinishedAction extends Lambda implements Function1 {
    final SingleModeQuestionPresenterV2 presenter;

    @Override
    public final Object invoke(Object game) {
        showScore((Game) game);
        return Unit.INSTANCE;
    }

    public final void showScore(Game it) {
        presenter.showScore(it);
    }

    GameFinishedAction(SingleModeQuestionPresenterV2 presenter) {
        super(1);
        this.presenter = presenter;
    }
}
