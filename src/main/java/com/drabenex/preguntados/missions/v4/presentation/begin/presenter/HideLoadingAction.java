/*
 * Keeps the completion action so it can reach the presenter's view. When invoked, it hides the
 * loading indicator and returns Unit. CompletionAction hands it to runIfActive, so it only runs
 * while the view is active.
 */
package com.drabenex.preguntados.missions.v4.presentation.begin.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
final class HideLoadingAction extends Lambda implements Function0 {
    final CompletionAction completionAction;

    HideLoadingAction(CompletionAction completionAction) {
        super(0);
        this.completionAction = completionAction;
    }

    public final void hideLoading() {
        completionAction.presenter.view.hideLoading();
    }

    @Override
    public Object invoke() {
        hideLoading();
        return Unit.INSTANCE;
    }
}
