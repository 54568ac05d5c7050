/*
 * Posted to the main-thread handler by VideoRewardEventNotifier; when it runs, it emits LOADED to
 * the shared subject's current subscribers.
 */
package com.drabenex.ads.videoreward;

import com.drabenex.ads.tracker.VideoRewardEvent;

final class LoadedNotifier implements Runnable {

    public static final LoadedNotifier INSTANCE = new LoadedNotifier();

    @Override
    public final void run() {
        VideoRewardEventNotifier.publishSubject.onNext(VideoRewardEvent.LOADED);
    }
}
