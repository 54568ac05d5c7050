/*
 * Callback on the view model's question stream. Each QuestionViewData goes to initQuestionView,
 * which fills in the question text, the category and the four answer buttons. A later emission
 * rebinds all of them and replaces their click listeners.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

import com.drabenex.preguntados.dailyquestion.v2.presentation.question.viewmodel.QuestionViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$QuestionObserver extends Lambda implements Function1 {
    final QuestionActivity activity;

    @Override
    public java.lang.Object invoke(java.lang.Object questionViewData) {
        onQuestionReceived((QuestionViewModel.QuestionViewData) questionViewData);
        return kotlin.Unit.INSTANCE;
    }

    public final void onQuestionReceived(QuestionViewModel.QuestionViewData it) {
        activity.initQuestionView(it);
    }

    QuestionActivity$QuestionObserver(QuestionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
