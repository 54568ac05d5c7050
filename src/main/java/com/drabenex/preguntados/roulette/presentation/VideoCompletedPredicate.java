package com.drabenex.preguntados.roulette.presentation;

import com.drabenex.ads.tracker.VideoRewardEvent;

import io.reactivex.functions.Predicate;

/**
 * The rewarded video events end with the completed video.
 */
final class VideoCompletedPredicate implements Predicate<VideoRewardEvent> {
    static final VideoCompletedPredicate INSTANCE = new VideoCompletedPredicate();

    @Override
    public boolean test(VideoRewardEvent event) {
        return event.isCompleted();
    }
}
