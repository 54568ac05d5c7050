/*
 * Passes only events of type intro_tutorial_skipped. DashboardModule places this shared instance
 * ahead of ClassicTutorialPopupResetter on the event bus stream.
 */
package com.drabenex.dashboard.di;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class TutorialSkippedFilter<T> implements Predicate<EventBusEvent> {
    public static final TutorialSkippedFilter INSTANCE;

    @Override
    public final boolean test(EventBusEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "it");
        // Uses null-tolerant equality, so an event whose type is null is rejected rather than
        // causing an exception.
        return Intrinsics.areEqual((Object) event.getType(), (Object) "intro_tutorial_skipped");
    }

    static {
        TutorialSkippedFilter instance = new TutorialSkippedFilter();
        INSTANCE = instance;
    }

}
