/*
 * Posted to the main-thread handler by VideoRewardEventNotifier; when it runs, it emits COMPLETED
 * to the shared subject's current subscribers.
 */
package com.drabenex.ads.videoreward;

import com.drabenex.ads.tracker.VideoRewardEvent;

final class CompletedNotifier implements Runnable {

    public static final CompletedNotifier INSTANCE = new CompletedNotifier();

    @Override
    public final void run() {
        VideoRewardEventNotifier.publishSubject.onNext(VideoRewardEvent.COMPLETED);
    }
}
