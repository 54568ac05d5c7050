/*
 * Observer for the view model's daily question error stream. Every emitted value, true or false,
 * leads to QuestionActivity.showUnknownError, which shows a long toast and finishes the activity.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$DailyQuestionErrorObserver extends Lambda implements Function1 {
    final QuestionActivity activity;

    @Override
    public Object invoke(Object o) {
        onError((Boolean) o);
        return Unit.INSTANCE;
    }

    public final void onError(Boolean it) {
        this.activity.showUnknownError();
    }

    QuestionActivity$DailyQuestionErrorObserver(QuestionActivity questionActivity) {
        super(1);
        this.activity = questionActivity;
    }
}
