/*
 * Creates the RxNavigationEvents that Factory's lazy delegate keeps. getNavigationEvents and every
 * ObserveNavigationEvents from createObserveNavigationEvents then share that one instance.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.RxNavigationEvents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RxNavigationEventsProvider extends Lambda<RxNavigationEvents> implements Function0<RxNavigationEvents> {
    public static final RxNavigationEventsProvider INSTANCE = new RxNavigationEventsProvider();

    RxNavigationEventsProvider() {
        super(0);
    }

    @Override
    public final RxNavigationEvents invoke() {
        return new RxNavigationEvents();
    }
}
