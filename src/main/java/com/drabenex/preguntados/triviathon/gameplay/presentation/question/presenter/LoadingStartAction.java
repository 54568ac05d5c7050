/*
 * Shows the loading indicator when an answer submission is subscribed. LoadingStartConsumer
 * creates it, and the presenter runs it only if the view is active.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.QuestionContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
final class LoadingStartAction extends Lambda<Unit> implements Function1<QuestionContract.View, Unit> {
    final LoadingStartConsumer consumer;

    public LoadingStartAction(LoadingStartConsumer loadingStartConsumer) {
        super(1);
        this.consumer = loadingStartConsumer;
    }

    @Override
    public Unit invoke(QuestionContract.View view) {
        handle(view);
        return Unit.INSTANCE;
    }

    public final void handle(QuestionContract.View view) {
        // Targets the presenter's view, the same object runIfViewActive supplies as the argument.
        this.consumer.presenter.view.showLoading();
    }
}
