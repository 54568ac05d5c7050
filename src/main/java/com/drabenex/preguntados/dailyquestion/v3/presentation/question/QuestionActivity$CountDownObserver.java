/*
 * Observer for the view model's countdown stream. invoke unboxes each Integer and passes it to
 * QuestionActivity.onCountDownTick, which plays the tick sound and updates the remaining time.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$CountDownObserver extends Lambda implements Function1 {
    final QuestionActivity activity;

    @Override
    public Object invoke(Object o) {
        onCountDownTick((Integer) o);
        return Unit.INSTANCE;
    }

    public final void onCountDownTick(Integer it) {
        QuestionActivity questionActivity = this.activity;
        // Unboxing needs a non-null value; a null emission throws NullPointerException here.
        questionActivity.onCountDownTick(it.intValue());
    }

    QuestionActivity$CountDownObserver(QuestionActivity questionActivity) {
        super(1);
        this.activity = questionActivity;
    }
}
