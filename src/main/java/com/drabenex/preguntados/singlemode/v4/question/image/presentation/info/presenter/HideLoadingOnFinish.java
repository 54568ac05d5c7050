/*
 * doFinally hook for the game-info request: after success, error or disposal it asks the presenter
 * to hide loading on an active view.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter;

import io.reactivex.functions.Action;

class HideLoadingOnFinish implements Action {
    final SingleModeInfoPresenter presenter;

    @Override
    public final void run() {
        this.presenter.runOnView(new HideLoadingAction(this));
    }

    HideLoadingOnFinish(SingleModeInfoPresenter presenter) {
        this.presenter = presenter;
    }
}
