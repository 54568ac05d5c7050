package com.drabenex.dashboard.di;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import f.b.j0.Predicate;

import g.f0.d.Intrinsics;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class TutorialSkippedFilter<T> implements Predicate<EventBusEvent> {
    public static final TutorialSkippedFilter INSTANCE;

    @Override
    public final boolean test(EventBusEvent event) {
        Intrinsics.b(event, "it");
        return Intrinsics.a((Object) event.getType(), (Object) "intro_tutorial_skipped");
    }

    static {
        TutorialSkippedFilter instance = new TutorialSkippedFilter();
        INSTANCE = instance;
    }

}
