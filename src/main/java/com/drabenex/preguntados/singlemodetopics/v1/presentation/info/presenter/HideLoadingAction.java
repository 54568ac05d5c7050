/*
 * doFinally callback of the create-game request. It hides the loading indicator, but only while
 * the presenter's view is active.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import io.reactivex.functions.Action;

final class HideLoadingAction implements Action {
    final InfoPresenter presenter;

    HideLoadingAction(InfoPresenter presenter) {
        this.presenter = presenter;
    }

    public final void run() {
        this.presenter.doIfViewIsActive(new HideLoadingOnView(this));
    }
}
