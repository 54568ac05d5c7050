/*
 * Posted to the main-thread handler by VideoRewardEventNotifier; when it runs, it emits FAILED to
 * the shared subject's current subscribers.
 */
package com.drabenex.ads.videoreward;

import com.drabenex.ads.tracker.VideoRewardEvent;

final class FailedNotifier implements Runnable {

    public static final FailedNotifier INSTANCE = new FailedNotifier();

    @Override
    public final void run() {
        VideoRewardEventNotifier.publishSubject.onNext(VideoRewardEvent.FAILED);
    }
}
