package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect;

import c.b.l.e_2;
import c.b.r;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;

import d.d.b.h;
import kotlin.jvm.internal.Intrinsics;

public final class CollectRewardObserver {

    public static final Companion Companion = new Companion(null);
    // Shared by all instances, so every observer sees every collected reward.
    private static final e_2<Reward> rewardSubject;
    private final r<Reward> observable = rewardSubject;

    public final r<Reward> getObservable() {
        return observable;
    }

    /**
     * The presenter calls this after passing the reward to accreditReward. Subscribers of any
     * instance's getObservable receive it.
     */
    public final void notifyCollect(Reward reward) {
        Intrinsics.checkNotNullParameter(reward, "reward");

        rewardSubject.onNext(reward);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(h defaultConstructorMarker) {
            this();
        }
    }

    static {
        e_2<Reward> subject = e_2.a();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<Reward>()");
        rewardSubject = subject;
    }
}
