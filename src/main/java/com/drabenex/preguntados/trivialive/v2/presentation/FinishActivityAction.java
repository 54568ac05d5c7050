/*
 * Wraps the activity's finish call as a no-argument Kotlin function, so it can serve as the error
 * dialog's accept action; invoke finishes the activity and returns Unit.
 */
package com.drabenex.preguntados.trivialive.v2.presentation;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class FinishActivityAction extends Lambda implements Function0 {
    final TriviaLiveActivity activity;

    @Override
    public Object invoke() {
        this.finishActivity();
        return Unit.INSTANCE;
    }

    public final void finishActivity() {
        this.activity.finish();
    }

    FinishActivityAction(TriviaLiveActivity activity) {
        super(0);
        this.activity = activity;
    }
}
