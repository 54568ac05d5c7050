/*
 * Passes each countdown Period from the view model to WelcomeActivity, which draws it as a
 * two-digit hours:minutes:seconds label and, at zero, schedules a call to
 * Navigation.goToWelcomeFrom one second later.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.Period;

final class TimerObserver extends Lambda implements Function1 {

    public Object invoke(Object value) {
        this.onTimerTick((Period)value);
        return Unit.INSTANCE;
    }

    public final void onTimerTick(Period it) {
        // A null Period fails here rather than inside the formatting code.
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.activity.showRemainingTimeToNextDailyQuestion(it);
    }

    TimerObserver(WelcomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    private final WelcomeActivity activity;

}
