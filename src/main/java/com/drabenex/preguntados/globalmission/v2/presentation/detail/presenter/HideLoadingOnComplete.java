/*
 * RxJava action run when the mission query ends for any reason; it asks the presenter to hide
 * loading, which happens only if the view is still active.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.detail.presenter;

import io.reactivex.functions.Action;

final class HideLoadingOnComplete implements Action {
    final MissionDetailPresenter presenter;

    @Override
    public final void run() {
        MissionDetailPresenter.access$doIfViewIsActive(this.presenter, new HideLoadingCallback(this));
    }

    HideLoadingOnComplete(MissionDetailPresenter missionDetailPresenter) {
        this.presenter = missionDetailPresenter;
    }
}
