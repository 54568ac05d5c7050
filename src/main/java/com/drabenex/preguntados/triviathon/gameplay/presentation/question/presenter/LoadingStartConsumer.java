/*
 * Hooked into doOnSubscribe of the answer submission, it ignores the disposable and has the
 * presenter show loading before the request runs, if the view is active.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
final class LoadingStartConsumer<T> implements Consumer<Disposable> {
    final QuestionPresenter presenter;

    public LoadingStartConsumer(QuestionPresenter questionPresenter) {
        this.presenter = questionPresenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.presenter.runIfViewActive(new LoadingStartAction(this));
    }
}
