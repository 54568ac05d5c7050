package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.SingleModeQuestionWithImageFragmentContract;

import m.f0.c.l_2;
import m.f0.d.n_2;
import m.y;

/**
 * Hides loading on the presenter's view, reached through the owning action. It runs only via
 * runIfViewActive.
 */
final class HideLoadingViewAction extends n_2 implements l_2 {
    final HideLoadingOnCompleteAction action;

    HideLoadingViewAction(HideLoadingOnCompleteAction action) {
        super(1);
        this.action = action;
    }

    public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
        this.action.presenter.view.hideLoading();
    }

    public Object invoke(Object obj) {
        onView((SingleModeQuestionWithImageFragmentContract.View) obj);
        return y.a;
    }
}
