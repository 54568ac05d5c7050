package com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.goal;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;

import k.a.t;
import k.a.t0.c;

import m.f0.d.g_2;
import m.f0.d.m_2;

/**
 * The subject is static, so every instance shares it: notifyCollect on any instance reaches
 * readers of any instance's observable.
 */
public final class CollectGoalRewardObserver {

    private final t<Reward> observable;

    public CollectGoalRewardObserver() {
        observable = subject;
    }

    public final t<Reward> getObservable() {
        return observable;
    }

    public final void notifyCollect(Reward reward) {
        m_2.c(reward, "reward");
        subject.onNext(reward);
    }

    public static final Companion Companion = new Companion(null);
    private static final c<Reward> subject = c.d();

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

}
