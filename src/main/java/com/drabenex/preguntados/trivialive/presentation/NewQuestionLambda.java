/*
 * Completion callback for a question's deadline countdown: when that countdown finishes, it asks
 * the view model to show the waiting-result state, passing along the question event it was built
 * with.
 */
package com.drabenex.preguntados.trivialive.presentation;

import com.drabenex.preguntados.trivialive.core.domain.NewQuestionEvent;


final class NewQuestionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final TriviaLiveViewModel model;
    final NewQuestionEvent event;

    @Override
    public Object invoke() {
        showWaitingResult();
        return kotlin.Unit.INSTANCE;
    }

    public final void showWaitingResult() {
        model.showWaitingResult(event);
    }

    NewQuestionLambda(TriviaLiveViewModel model, NewQuestionEvent event) {
        super(0);
        this.model = model;
        this.event = event;
    }
}
