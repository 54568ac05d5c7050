/*
 * Runs as the doOnSubscribe step of the info request: on subscription it shows loading through
 * doIfViewIsActive, ignoring the Disposable it receives.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingOnSubscribe<T> implements Consumer<Disposable> {
    final SingleModeScorePresenter presenter;

    ShowLoadingOnSubscribe(SingleModeScorePresenter singleModeScorePresenter) {
        this.presenter = singleModeScorePresenter;
    }

    @Override
    public final void accept(Disposable subscription) {
        this.presenter.doIfViewIsActive(new ShowLoadingViewAction(this));
    }
}
