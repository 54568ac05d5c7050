/*
 * Finally callback for the get-info Single: after success, error or disposal it hides loading, but
 * only while the view is active.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info.presenter;

import io.reactivex.functions.Action;

final class GetInfoHideLoadingAction implements Action {
    final SingleModeInfoPresenter presenter;

    GetInfoHideLoadingAction(SingleModeInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.runIfViewActive(new GetInfoHideLoading(this));
    }
}
