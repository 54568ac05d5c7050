/*
 * Subscribe callback on the presenter's info load. When the Single is subscribed it shows loading
 * through runIfActive, so an inactive view is skipped.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.info.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class InfoLoadingOnSubscribe<T> implements Consumer<Disposable> {

    final SingleModeInfoPresenter presenter;

    InfoLoadingOnSubscribe(SingleModeInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Disposable it) {
        presenter.runIfActive(new InfoLoadingAction(this));
    }
}
