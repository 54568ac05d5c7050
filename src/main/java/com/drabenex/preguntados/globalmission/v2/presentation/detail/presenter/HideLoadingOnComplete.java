package com.drabenex.preguntados.globalmission.v2.presentation.detail.presenter;

import f.b.j0.a_2;

/**
 * Hides the loading dialog when the load ends, but only while the presenter's view is still
 * active.
 */
final class HideLoadingOnComplete implements a_2 {
    final MissionDetailPresenter presenter;

    @Override
    public final void run() {
        MissionDetailPresenter.access$doIfViewIsActive(this.presenter, new HideLoadingCallback(this));
    }

    HideLoadingOnComplete(MissionDetailPresenter missionDetailPresenter) {
        this.presenter = missionDetailPresenter;
    }
}
