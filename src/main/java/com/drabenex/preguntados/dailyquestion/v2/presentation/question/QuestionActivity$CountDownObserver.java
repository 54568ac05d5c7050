/*
 * Callback attached in onCreate to the view model's countdown stream. Each Integer goes to
 * onCountDownTick, which starts the tick player and shows the remaining seconds.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$CountDownObserver extends Lambda implements Function1 {
    final QuestionActivity activity;

    @Override
    public java.lang.Object invoke(java.lang.Object remainingSeconds) {
        onCountDownValue((Integer) remainingSeconds);
        return kotlin.Unit.INSTANCE;
    }

    public final void onCountDownValue(Integer remainingSeconds) {
        // Unboxed into onCountDownTick's int parameter, so a null value throws
        // NullPointerException.
        activity.onCountDownTick(remainingSeconds);
    }

    QuestionActivity$CountDownObserver(QuestionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
