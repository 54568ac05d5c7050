/*
 * Forwards each countdown period from the timer stream to the activity. The activity renders it as
 * padded hours, minutes and seconds and schedules a reload of the screen when it reaches zero.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.joda.time.Period;

final class TimerListener extends Lambda implements Function1 {

    @Override
    public Object invoke(Object period) {
        onTimerTick((Period) period);
        return Unit.INSTANCE;
    }

    public final void onTimerTick(Period it) {
        WelcomeActivity.access$showRemainingTimeToNextDailyQuestion(activity, it);
    }

    TimerListener(WelcomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
