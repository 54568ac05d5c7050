package com.drabenex.preguntados.missions.v4.presentation.begin.presenter;

import m.Unit;
import m.f0.c.Function0;
import m.f0.d.Lambda;

/**
 * Hides the loading indicator. It is only run through runIfActive, so it reaches the view only
 * while the view is active.
 */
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
