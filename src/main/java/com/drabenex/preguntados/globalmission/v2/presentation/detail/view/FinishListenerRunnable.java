/*
 * Runs on the view's queue when the countdown ends and fires the view's finish listener, but only
 * if the view is still attached at that moment.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.detail.view;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class FinishListenerRunnable implements Runnable {
    final CountDownListener countDownListener;

    FinishListenerRunnable(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    @Override
    public final void run() {

        if (this.countDownListener.countDownView.isActive()) {
            Function0 listener = this.countDownListener.countDownView.listener;
            if (listener != null) {
                Unit result = (Unit) listener.invoke();
            }
            // Cleared after firing, so it runs once unless setListener is called again.
            this.countDownListener.countDownView.listener = null;
        }
    }
}
