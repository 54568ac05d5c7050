/*
 * Consumer attached with doOnSubscribe when answers are sent. On subscription it receives the
 * Disposable, ignores it, and shows the loading indicator through ShowLoadingViewAction if the
 * view is active.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LoadingObserver<T> implements Consumer {
    final SingleModeQuestionPresenterV2 presenter;

    @Override
    public final void accept(Object it) {
        showLoadingIfActive((Disposable) it);
    }

    public final void showLoadingIfActive(Disposable it) {
        presenter.doIfViewIsActive(new ShowLoadingViewAction(this));
    }

    LoadingObserver(SingleModeQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }
}
