package com.drabenex.preguntados.roulette.infrastructure.service;

import com.drabenex.ads.tracker.VideoRewardEvent;

import io.reactivex.functions.Predicate;

/**
 * Lets only the events of a video watched to the end through.
 */
final class VideoCompletedFilter implements Predicate<VideoRewardEvent> {
    static final VideoCompletedFilter INSTANCE = new VideoCompletedFilter();

    @Override
    public boolean test(VideoRewardEvent event) {
        return event.isCompleted();
    }
}
