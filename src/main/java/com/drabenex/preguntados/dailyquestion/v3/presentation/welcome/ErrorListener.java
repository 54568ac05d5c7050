/*
 * Turns each emission of the error stream into the activity's unknown error toast, which then
 * closes the screen.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorListener extends Lambda implements Function1 {

    @Override
    public Object invoke(Object error) {
        onErrorReceived((Boolean) error);
        return Unit.INSTANCE;
    }

    /**
     * The boolean is not read, so true and false both show the error and finish the activity.
     */
    public final void onErrorReceived(boolean ignored) {
        activity.showUnknownError();
    }

    ErrorListener(WelcomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
