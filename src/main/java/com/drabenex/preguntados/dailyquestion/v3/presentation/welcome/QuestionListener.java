/*
 * Receives a question from the view model's question stream and hands it to the activity. The
 * activity then navigates to the question screen and finishes itself.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionListener extends Lambda implements Function1 {

    @Override
    public Object invoke(Object question) {
        // The cast relies on the observed stream carrying only Question values.
        onQuestionReceived((Question) question);
        return Unit.INSTANCE;
    }

    public final void onQuestionReceived(Question it) {
        WelcomeActivity.access$goToQuestionView(activity, it);
    }

    QuestionListener(WelcomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
