package com.drabenex.preguntados.ads.core.action;

import com.drabenex.ads.videoreward.VideoProvider;

import io.reactivex.CompletableEmitter;

/**
 * Ends the show Completable of one rewarded video: it completes when the video is watched, and
 * fails when the video fails or is dismissed before it ends.
 */
final class ShowVideoRewardListener implements VideoProvider.VideoListener {
    private final ShowVideoReward showVideoReward;
    private final CompletableEmitter emitter;

    ShowVideoRewardListener(ShowVideoReward showVideoReward, CompletableEmitter emitter) {
        this.showVideoReward = showVideoReward;
        this.emitter = emitter;
    }

    @Override
    public void onVideoCompleted() {
        emitter.onComplete();
    }

    @Override
    public void onVideoFailed() {
        emitter.tryOnError(new ShowVideoRewardException("Rewarded video failed"));
    }

    @Override
    public void onVideoDismissed() {
        emitter.tryOnError(new ShowVideoRewardException("Rewarded video dismissed before it ended"));
    }
}
