/*
 * Wraps a rewarded-video display in an RxJava Completable, so a video is shown only when a caller
 * subscribes.
 */
package com.drabenex.preguntados.ads.core.action;

import androidx.annotation.NonNull;

import com.drabenex.ads.videoreward.VideoProvider;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public class ShowVideoReward {
    private final VideoProvider videoProvider;

    public ShowVideoReward(VideoProvider videoProvider) {
        this.videoProvider = videoProvider;
    }

    public io.reactivex.Completable build(final String name) {
        // Completable.create is cold: each subscription runs this lambda again, calling showVideo
        // with a new listener tied to that subscriber's emitter.
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
            videoProvider.showVideo(createVideoListener(emitter), name);
        });
    }

    @NonNull
    private VideoProvider.VideoListener createVideoListener(final CompletableEmitter emitter) {
        return new ShowVideoRewardListener(this, emitter);
    }
}
