/*
 * RxJava Action that the presenter installs as doFinally and as doOnDispose. Each run asks
 * runIfActive to hide loading, so an inactive view is left untouched.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.info.presenter;

import io.reactivex.functions.Action;

final class HideLoadingOnFinally implements Action {

    final SingleModeInfoPresenter presenter;

    HideLoadingOnFinally(SingleModeInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.runIfActive(new HideLoadingAction(this));
    }
}
