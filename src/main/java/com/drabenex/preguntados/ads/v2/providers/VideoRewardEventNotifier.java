/*
 * Broadcasts rewarded video events through one process-wide stream. The notify methods push
 * LOADED, COMPLETED, FAILED or DISMISSED, and observers subscribe through observable().
 */
package com.drabenex.preguntados.ads.v2.providers;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import com.drabenex.ads.tracker.VideoRewardEvent;

import org.jetbrains.annotations.NotNull;

public final class VideoRewardEventNotifier {

    private VideoRewardEventNotifier() {}

    public static final VideoRewardEventNotifier INSTANCE = new VideoRewardEventNotifier();

    /**
     * Static and shared by all users. A PublishSubject gives late subscribers no past events, and
     * toSerialized lets notify calls come from several threads.
     */
    private static final Subject<VideoRewardEvent> subject = PublishSubject.<VideoRewardEvent>create().toSerialized();

    @NotNull
    public final Observable<VideoRewardEvent> observable() {
        return subject;
    }

    public final void notifyVideoLoaded() {
        subject.onNext(VideoRewardEvent.LOADED);
    }

    public final void notifyVideoCompleted() {
        subject.onNext(VideoRewardEvent.COMPLETED);
    }

    public final void notifyVideoFailed() {
        subject.onNext(VideoRewardEvent.FAILED);
    }

    public final void notifyVideoDismissed() {
        subject.onNext(VideoRewardEvent.DISMISSED);
    }
}
