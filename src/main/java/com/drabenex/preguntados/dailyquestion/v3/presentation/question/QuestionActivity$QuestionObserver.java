/*
 * Observer for the view model's question stream. invoke casts each value to QuestionViewData and
 * passes it to QuestionActivity.initQuestionView, which binds the text, the category and the
 * answer buttons. Each new emission rebinds all of them and replaces every button's click
 * listener.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

import com.drabenex.preguntados.dailyquestion.v3.presentation.question.viewmodel.QuestionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$QuestionObserver extends Lambda implements Function1 {
    final QuestionActivity activity;

    @Override
    public Object invoke(Object questionViewData) {
        onQuestion((QuestionViewModel.QuestionViewData) questionViewData);
        return Unit.INSTANCE;
    }

    public final void onQuestion(QuestionViewModel.QuestionViewData it) {
        QuestionActivity questionActivity = this.activity;
        questionActivity.initQuestionView(it);
    }

    QuestionActivity$QuestionObserver(QuestionActivity questionActivity) {
        super(1);
        this.activity = questionActivity;
    }
}
