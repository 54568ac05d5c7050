/*
 * After-terminate action of the banner-segments request. It asks the presenter to start the banner
 * whether segment loading succeeded or failed.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

final class StartBannerRunnable implements io.reactivex.functions.Action {
    final SingleModeScorePresenter presenter;

    public final void run() {
        this.presenter.startBanner();
    }

    StartBannerRunnable(SingleModeScorePresenter presenter) {
        this.presenter = presenter;
    }
}
