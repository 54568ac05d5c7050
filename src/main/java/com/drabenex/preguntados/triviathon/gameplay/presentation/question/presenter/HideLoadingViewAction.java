/*
 * Kotlin function object that runIfViewActive invokes to hide the loading indicator. It ignores
 * its view argument and reaches the presenter's view through the owning action, and invoke casts,
 * delegates and returns Unit.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.SingleModeQuestionWithImageFragmentContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
final class HideLoadingViewAction extends Lambda implements Function1 {
    final HideLoadingOnCompleteAction action;

    HideLoadingViewAction(HideLoadingOnCompleteAction action) {
        // The Lambda base records an arity of one, matching Function1.
        super(1);
        this.action = action;
    }

    public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
        this.action.presenter.view.hideLoading();
    }

    public Object invoke(Object view) {
        onView((SingleModeQuestionWithImageFragmentContract.View) view);
        return Unit.INSTANCE;
    }
}
