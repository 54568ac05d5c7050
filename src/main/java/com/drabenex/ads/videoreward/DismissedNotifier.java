/*
 * Posted to the main-thread handler by VideoRewardEventNotifier; when it runs, it emits DISMISSED
 * to the shared subject's current subscribers.
 */
package com.drabenex.ads.videoreward;

import com.drabenex.ads.tracker.VideoRewardEvent;

final class DismissedNotifier implements Runnable {

    public static final DismissedNotifier INSTANCE = new DismissedNotifier();

    @Override
    public final void run() {
        VideoRewardEventNotifier.publishSubject.onNext(VideoRewardEvent.DISMISSED);
    }
}
