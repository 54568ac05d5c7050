/*
 * Turns rewarded-video lifecycle calls into a stream of VideoRewardEvent values. Each notify
 * method posts a stateless runnable to the main looper, and that runnable pushes its event into
 * one shared subject exposed by observable(). Subscribers therefore receive events on the main
 * thread, in posting order.
 */
package com.drabenex.ads.videoreward;

import android.os.Handler;
import android.os.Looper;

import com.drabenex.ads.tracker.VideoRewardEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class VideoRewardEventNotifier {

    public static final VideoRewardEventNotifier INSTANCE = new VideoRewardEventNotifier();

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Serialized so emissions from several threads stay ordered; a PublishSubject keeps no
     * history, so late subscribers miss earlier events.
     */
    static final Subject<VideoRewardEvent> publishSubject = PublishSubject.<VideoRewardEvent>create().toSerialized();

    private VideoRewardEventNotifier() {
    }

    public final void notifyVideoCompleted() {
        handler.post(CompletedNotifier.INSTANCE);
    }

    public final void notifyVideoDismissed() {
        handler.post(DismissedNotifier.INSTANCE);
    }

    public final void notifyVideoFailed() {
        handler.post(FailedNotifier.INSTANCE);
    }

    public final void notifyVideoLoaded() {
        handler.post(LoadedNotifier.INSTANCE);
    }

    public final Observable<VideoRewardEvent> observable() {
        return publishSubject;
    }
}
