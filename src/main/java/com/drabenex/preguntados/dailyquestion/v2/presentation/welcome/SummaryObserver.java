/*
 * Forwards each Summary emitted by the view model to WelcomeActivity.onDailyQuestionReceived,
 * which dismisses the loading dialog, fills the reward slots and may disable play.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SummaryObserver extends Lambda implements Function1 {

    public Object invoke(Object value) {
        this.onSummary((Summary)value);
        return Unit.INSTANCE;
    }

    public final void onSummary(Summary it) {
        // A null Summary throws here, before the activity touches any of its fields.
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.activity.onDailyQuestionReceived(it);
    }

    SummaryObserver(WelcomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    private final WelcomeActivity activity;

}
