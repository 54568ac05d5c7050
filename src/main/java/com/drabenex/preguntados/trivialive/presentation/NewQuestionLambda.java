package com.drabenex.preguntados.trivialive.presentation;

import com.drabenex.preguntados.trivialive.core.domain.NewQuestionEvent;

import d.d.b.l;
import d.q;

/**
 * Runs when the question countdown ends and moves the state to WAITING_RESULT.
 */
final class NewQuestionLambda extends l implements d.d.a.a_2 {
    final TriviaLiveViewModel model;
    final NewQuestionEvent event;

    @Override
    public Object t_() {
        showWaitingResult();
        return q.a;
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
