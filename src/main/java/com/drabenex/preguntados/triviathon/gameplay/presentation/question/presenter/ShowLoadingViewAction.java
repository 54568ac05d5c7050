/*
 * Kotlin function object for runIfViewActive that shows the loading indicator. Like its hide
 * counterpart, it ignores the passed view and uses the presenter's view field, reached through its
 * consumer.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.SingleModeQuestionWithImageFragmentContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
final class ShowLoadingViewAction extends Lambda implements Function1 {
    final LoadingStartConsumer consumer;

    ShowLoadingViewAction(LoadingStartConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }

    public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
        this.consumer.presenter.view.showLoading();
    }

    /**
     * Untyped Function1 entry point; any argument that is not a View fails the cast with
     * ClassCastException.
     */
    public Object invoke(Object view) {
        onView((SingleModeQuestionWithImageFragmentContract.View) view);
        return Unit.INSTANCE;
    }
}
