/*
 * Reacts to the start of a create-game subscription by giving a loading action to the presenter's
 * runOnView.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class CreateGameStartListener<T> implements Consumer<Disposable> {
    final SingleModeInfoPresenter presenter;

    @Override
    public final void accept(Disposable it) {
        // The Disposable is not kept; only the loading step is triggered.
        this.presenter.runOnView(new CreateGameLoadingAction(this));
    }

    CreateGameStartListener(SingleModeInfoPresenter singleModeInfoPresenter) {
        this.presenter = singleModeInfoPresenter;
    }
}
