/*
 * Shares one static PublishSubject of VideoRewardStatus between publishers and listeners.
 * getVideoRewardStatusPublisher exposes it as a Subject for emitting, and
 * getVideoRewardsStatusStream exposes the same object as a read-only Observable. A status emitted
 * before a listener subscribes never reaches that listener.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class VideoRewardStatusEventBusFactory {
    public static final VideoRewardStatusEventBusFactory INSTANCE = new VideoRewardStatusEventBusFactory();
    /**
     * Static and created once when the class loads; the private constructor leaves INSTANCE as the
     * only instance, and every caller reaches this same subject.
     */
    private static final PublishSubject<VideoRewardStatus> eventSubject = PublishSubject.create();

    private VideoRewardStatusEventBusFactory() {}

    public final Subject<VideoRewardStatus> getVideoRewardStatusPublisher() {
        return VideoRewardStatusEventBusFactory.eventSubject;
    }

    public final Observable<VideoRewardStatus> getVideoRewardsStatusStream() {
        return VideoRewardStatusEventBusFactory.eventSubject;
    }
}
