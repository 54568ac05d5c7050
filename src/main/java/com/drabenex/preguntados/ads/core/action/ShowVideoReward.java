package com.drabenex.preguntados.ads.core.action;

import androidx.annotation.NonNull;

import com.drabenex.ads.videoreward.VideoProvider;

import e.b.c_2;
import e.b.e_2;

/**
 * Starts a rewarded video through the given VideoProvider, one listener per show.
 */
public class ShowVideoReward {
    private final VideoProvider videoProvider;

    public ShowVideoReward(VideoProvider videoProvider) {
        this.videoProvider = videoProvider;
    }

    public e.b.b_2 build(final String name) {
        // Every time this lambda runs, a new listener is made and bound to the emitter it
        // received.
        return e.b.b_2.a((e_2) emitter -> {
            videoProvider.showVideo(createVideoListener(emitter), name);
        });
    }

    @NonNull
    private VideoProvider.VideoListener createVideoListener(final c_2 emitter) {
        return new ShowVideoRewardListener(this, emitter);
    }
}
