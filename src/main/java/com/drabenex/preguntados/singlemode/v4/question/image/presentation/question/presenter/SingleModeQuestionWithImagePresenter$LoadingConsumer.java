/*
 * Reacts to receiving a Disposable by asking the presenter to show loading, through a
 * ShowLoadingAction routed via withActiveView.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SingleModeQuestionWithImagePresenter$LoadingConsumer implements Consumer<Disposable> {
    final SingleModeQuestionWithImagePresenter presenter;

    SingleModeQuestionWithImagePresenter$LoadingConsumer(SingleModeQuestionWithImagePresenter param) {
        presenter = param;
    }

    @Override
    public final void accept(Disposable it) {
        // The Disposable itself is never read; only the fact that accept was called matters.
        SingleModeQuestionWithImagePresenter$LoadingConsumer$ShowLoadingAction action = new SingleModeQuestionWithImagePresenter$LoadingConsumer$ShowLoadingAction(this);
        presenter.withActiveView(action);
    }
}
