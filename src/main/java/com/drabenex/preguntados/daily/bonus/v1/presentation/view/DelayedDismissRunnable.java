/*
 * Runs on the view's message queue after the collect delay and asks the fragment to dismiss
 * through dismissSafely's checks.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation.view;

final class DelayedDismissRunnable implements Runnable {
    final DismissAfterCollectAction action;

    public final void run() {
        this.action.fragment.dismissSafely();
    }

    DelayedDismissRunnable(DismissAfterCollectAction dismissAfterCollectAction) {
        this.action = dismissAfterCollectAction;
    }
}
