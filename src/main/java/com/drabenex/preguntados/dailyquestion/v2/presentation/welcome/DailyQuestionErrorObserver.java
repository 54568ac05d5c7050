/*
 * Adapts the view model's error stream to a one-argument Kotlin function that calls
 * WelcomeActivity.showUnknownError, so any emission ends the welcome screen with an error toast.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.welcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DailyQuestionErrorObserver extends Lambda implements Function1 {

    public Object invoke(Object value) {
        this.onError(((Boolean)value).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * The Boolean is not inspected: true and false both lead to showUnknownError.
     */
    public final void onError(boolean it) {
        this.activity.showUnknownError();
    }

    DailyQuestionErrorObserver(WelcomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    private final WelcomeActivity activity;

}
