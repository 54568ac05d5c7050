/*
 * Callback on the view model's error stream. Any emitted value, true or false, makes the activity
 * show a long toast and finish.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$DailyQuestionErrorObserver extends Lambda implements Function1 {
    final QuestionActivity activity;

    @Override
    public java.lang.Object invoke(java.lang.Object error) {
        onError((Boolean) error);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The Boolean is ignored; only the arrival of a value matters.
     */
    public final void onError(Boolean error) {
        activity.showUnknownError();
    }

    QuestionActivity$DailyQuestionErrorObserver(QuestionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
