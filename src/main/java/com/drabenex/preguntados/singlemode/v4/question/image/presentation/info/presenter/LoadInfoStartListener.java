/*
 * Consumer called with the Disposable when an info-loading subscription starts; it triggers the
 * loading indicator through the presenter.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LoadInfoStartListener<T> implements Consumer<Disposable> {
    final SingleModeInfoPresenter presenter;

    @Override
    public final void accept(Disposable it) {
        // Passing this lets the action reach the presenter's view.
        this.presenter.runOnView(new LoadInfoLoadingAction(this));
    }

    LoadInfoStartListener(SingleModeInfoPresenter singleModeInfoPresenter) {
        this.presenter = singleModeInfoPresenter;
    }
}
