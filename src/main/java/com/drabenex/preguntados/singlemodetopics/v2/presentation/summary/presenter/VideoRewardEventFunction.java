/*
 * Event callback for the video reward stream, delivered on the main thread. Each VideoRewardEvent
 * goes to SummaryPresenter.onVideoRewardEvent, which renews or reports a failed or dismissed
 * video.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.ads.tracker.VideoRewardEvent;

final class VideoRewardEventFunction implements Consumer {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object o) {
        this.invokeOnEvent((VideoRewardEvent) o);
    }

    public final void invokeOnEvent(VideoRewardEvent event) {
        presenter.onVideoRewardEvent(event);
    }

    VideoRewardEventFunction(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
