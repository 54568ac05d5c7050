package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CreditsListener extends Lambda implements Function1 {

    @Override
    public Object invoke(Object credits) {
        // Any Number subtype is accepted, and longValue widens it before it reaches the activity.
        onCreditsChanged(((Number) credits).longValue());
        return Unit.INSTANCE;
    }

    /**
     * The credits display on the activity shows the count as plain text.
     */
    public final void onCreditsChanged(long credits) {
        WelcomeActivity.access$refreshCredits(activity, credits);
    }

    CreditsListener(WelcomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
