package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import c.b.b.b_2;
import c.b.d.f_2;

final class ShowLoadingOnSubscribe<T> implements f_2 {
    final InfoPresenter presenter;

    /**
     * The disposable is ignored. Subscribing only triggers the loading state on an active view.
     */
    public final void onSubscribed(b_2 disposable) {
        this.presenter.doIfViewIsActive(new ShowLoadingOnView(this));
    }

    ShowLoadingOnSubscribe(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    public void accept(Object obj) {
        onSubscribed((b_2) obj);
    }
}
