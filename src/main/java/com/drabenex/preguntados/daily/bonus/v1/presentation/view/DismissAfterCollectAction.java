/*
 * Callback passed to showAsCollected. When invoked, it schedules the fragment's dismissal 1500 ms
 * later on the fragment's view. If the fragment has no view at that moment, nothing is scheduled
 * and the dialog stays open.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation.view;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DismissAfterCollectAction extends Lambda implements Function0 {
    final DailyBonusDialogFragment fragment;

    DismissAfterCollectAction(DailyBonusDialogFragment dailyBonusDialogFragment) {
        super(0);
        this.fragment = dailyBonusDialogFragment;
    }

    public final void postDelayedDismiss() {
        View view = this.fragment.getView();
        if (view != null) {
            // The runnable keeps this action, and through it the fragment, until it runs.
            view.postDelayed(new DelayedDismissRunnable(this), 1500);
        }
    }

    @Override
    public Object invoke() {
        postDelayedDismiss();
        return Unit.INSTANCE;
    }
}
