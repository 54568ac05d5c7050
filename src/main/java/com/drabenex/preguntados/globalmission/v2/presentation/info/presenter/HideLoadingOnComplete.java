/*
 * Rx Action that hides loading when the mission lookup finishes, but only if the presenter's view
 * is still active.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.info.presenter;

import io.reactivex.functions.Action;

final class HideLoadingOnComplete implements Action {
    final MissionInfoPresenter presenter;

    HideLoadingOnComplete(MissionInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.doIfViewIsActive(new HideLoadingAction(this));
    }
}
