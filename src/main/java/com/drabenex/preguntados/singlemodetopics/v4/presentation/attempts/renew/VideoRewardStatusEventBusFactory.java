package com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew;

import k.a.t;
import k.a.t0.c;
import k.a.t0.e_2;

/**
 * One instance per process: the publisher and the stream are the same static object, so anything
 * published reaches every holder of the stream.
 */
public final class VideoRewardStatusEventBusFactory {
    public static final VideoRewardStatusEventBusFactory INSTANCE = new VideoRewardStatusEventBusFactory();
    private static final c<VideoRewardStatus> eventSubject = c.d();

    private VideoRewardStatusEventBusFactory() {}

    public final e_2<VideoRewardStatus> getVideoRewardStatusPublisher() {
        return VideoRewardStatusEventBusFactory.eventSubject;
    }

    public final t<VideoRewardStatus> getVideoRewardsStatusStream() {
        return VideoRewardStatusEventBusFactory.eventSubject;
    }
}
