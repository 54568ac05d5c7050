/*
 * Observer for the view model's loading flag. invoke casts each value to Boolean, and
 * QuestionActivity.showLoading shows the dialog on true and dismisses it on false.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$ShowLoadingObserver extends Lambda implements Function1 {
    final QuestionActivity activity;

    @Override
    public Object invoke(Object o) {
        onShowLoadingChanged((Boolean) o);
        return Unit.INSTANCE;
    }

    public final void onShowLoadingChanged(Boolean it) {
        QuestionActivity questionActivity = this.activity;
        // Passing the Boolean to a boolean parameter unboxes it, so a null value throws.
        questionActivity.showLoading(it);
    }

    QuestionActivity$ShowLoadingObserver(QuestionActivity questionActivity) {
        super(1);
        this.activity = questionActivity;
    }
}
