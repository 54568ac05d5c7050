/*
 * Passes each daily question summary from the observed stream to the activity. The activity fills
 * the six reward slots and picks the play or replay layout from the summary's availability.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SummaryListener extends Lambda implements Function1 {

    @Override
    public Object invoke(Object summary) {
        onSummaryReceived((Summary) summary);
        return Unit.INSTANCE;
    }

    public final void onSummaryReceived(Summary it) {
        WelcomeActivity.access$onDailyQuestionReceived(activity, it);
    }

    SummaryListener(WelcomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
