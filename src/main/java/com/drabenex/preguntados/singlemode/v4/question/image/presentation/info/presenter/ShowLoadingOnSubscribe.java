/*
 * doOnSubscribe hook for the new-game request; on subscription it asks the presenter to show
 * loading, which is skipped when the view is inactive.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class ShowLoadingOnSubscribe<T> implements Consumer<Disposable> {
    final SingleModeInfoPresenter presenter;

    @Override
    public final void accept(Disposable it) {
        this.presenter.runOnView(new ShowLoadingAction(this));
    }

    ShowLoadingOnSubscribe(SingleModeInfoPresenter presenter) {
        this.presenter = presenter;
    }
}
