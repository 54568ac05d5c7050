package com.drabenex.preguntados.globalmission.v2.presentation.detail.view;

import g.g0.c.a_2;
import g.y;

final class FinishListenerRunnable implements Runnable {
    final CountDownListener countDownListener;

    FinishListenerRunnable(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    @Override
    public final void run() {

        // While the view is detached, nothing happens and the listener stays set.
        if (this.countDownListener.countDownView.isActive()) {
            a_2 listener = this.countDownListener.countDownView.listener;
            if (listener != null) {
                y result = (y) listener.invoke();
            }
            // Clearing makes the listener run at most once, even if a restarted timer finishes
            // again.
            this.countDownListener.countDownView.listener = null;
        }
    }
}
