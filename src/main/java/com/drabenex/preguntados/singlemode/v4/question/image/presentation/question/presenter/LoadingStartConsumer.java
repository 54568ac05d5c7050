/*
 * doOnSubscribe hook of sendAllAnswers: when the send is subscribed it shows the loading indicator
 * through a ShowLoadingAction, skipped while the view is inactive; the Disposable it receives is
 * not used.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LoadingStartConsumer<T> implements Consumer<Disposable> {
    final SingleModeQuestionWithImagePresenter presenter;

    LoadingStartConsumer(SingleModeQuestionWithImagePresenter singleModeQuestionWithImagePresenter) {
        this.presenter = singleModeQuestionWithImagePresenter;
    }

    @Override
    public final void accept(Disposable it) {
        this.presenter.withActiveView(new ShowLoadingAction(this));
    }
}
