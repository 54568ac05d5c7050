/*
 * Bridges timer callbacks to CountDownView: each tick renders the remaining time while the view is
 * attached, and the finish is handed to the view's message queue.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.detail.view;

import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;
import com.drabenex.preguntados.utils.countdown.GenericCountDownTimer;

import kotlin.jvm.internal.Intrinsics;

public final class CountDownListener implements GenericCountDownTimer.Listener {
    final CountDownView countDownView;

    CountDownListener(CountDownView countDownView) {
        this.countDownView = countDownView;
    }

    @Override
    public void onTimerFinished() {
        // View.post runs FinishListenerRunnable on the UI thread, and it checks the view again
        // when it actually runs.
        this.countDownView.post(new FinishListenerRunnable(this));
    }

    @Override
    public void onTimerTick(long remainingMilliseconds) {
        // Ticks arriving while the view is detached are dropped, not rendered later.
        if (this.countDownView.isActive()) {
            CountdownTextViewModel createRunningCountdownTextViewModel = this.countDownView.viewModelFactory.createRunningCountdownTextViewModel(remainingMilliseconds);
            Intrinsics.checkExpressionValueIsNotNull(createRunningCountdownTextViewModel, "viewModelFactory.createR\u2026el(remainingMilliseconds)");
            this.countDownView.showCountdownText(createRunningCountdownTextViewModel);
        }
    }
}
