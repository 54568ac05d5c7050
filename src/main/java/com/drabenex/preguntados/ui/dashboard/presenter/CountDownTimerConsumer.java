package com.drabenex.preguntados.ui.dashboard.presenter;

import com.drabenex.preguntados.ui.dashboard.widget.DashboardCountDownTimer;

import io.reactivex.functions.Consumer;

/**
 * A finished card slot: the view enables the collect with video button, if a video is available.
 */
final class CountDownTimerConsumer implements Consumer<DashboardCountDownTimer.CountDownTimerEvent> {
    final GachaPanelPresenter presenter;

    CountDownTimerConsumer(GachaPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(DashboardCountDownTimer.CountDownTimerEvent event) {
        GachaPanelContract.View view = presenter.view;
        if (view != null) {
            view.enableCollectWithVideoIfAvailable();
        }
    }
}
