/*
 * Error callback for the video reward event stream. It forwards the Throwable to
 * SummaryPresenter.onVideoRewardError, which only writes a debug log line.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.functions.Consumer;

final class VideoRewardErrorFunction implements Consumer {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object o) {
        this.invokeOnError((Throwable) o);
    }

    public final void invokeOnError(Throwable error) {
        presenter.onVideoRewardError(error);
    }

    VideoRewardErrorFunction(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
