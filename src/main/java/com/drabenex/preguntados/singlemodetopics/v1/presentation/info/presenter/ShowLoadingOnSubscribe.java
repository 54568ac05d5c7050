/*
 * doOnSubscribe callback for the create-game request. On subscription it ignores the Disposable
 * and shows loading through the presenter, but only if the view is active.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingOnSubscribe<T> implements Consumer {
    final InfoPresenter presenter;

    public final void onSubscribed(Disposable disposable) {
        this.presenter.doIfViewIsActive(new ShowLoadingOnView(this));
    }

    ShowLoadingOnSubscribe(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Object disposable) {
        onSubscribed((Disposable) disposable);
    }
}
