/*
 * Unboxes each loading flag from the observed stream and forwards it to the activity. The activity
 * shows the loading dialog on true and cancels it on false.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoadingListener extends Lambda implements Function1 {

    @Override
    public Object invoke(Object loading) {
        onLoadingChanged((Boolean) loading);
        return Unit.INSTANCE;
    }

    public final void onLoadingChanged(boolean loading) {
        WelcomeActivity.access$onShowLoadingChange(activity, loading);
    }

    LoadingListener(WelcomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
