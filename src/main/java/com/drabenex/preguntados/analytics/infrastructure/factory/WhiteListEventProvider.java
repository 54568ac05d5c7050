/*
 * Zero-argument Kotlin function object that builds a WhiteListEvent around the whitelist held in
 * InstanceCache. InstanceCache calls it the first time the factory asks for that action.
 */
package com.drabenex.preguntados.analytics.infrastructure.factory;

import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WhiteListEventProvider
        extends Lambda<WhiteListEvent>
        implements Function0<WhiteListEvent> {

    public static final WhiteListEventProvider INSTANCE = new WhiteListEventProvider();

    @Override
    public final WhiteListEvent invoke() {
        // Goes back through the factory so the action and TrackEvent share the single cached
        // EventsWhiteList rather than each getting a new one.
        return new WhiteListEvent(AnalyticsFactory.INSTANCE.createEventsWhiteList());
    }

    WhiteListEventProvider() {
        // Passes arity 0 to Kotlin's Lambda base, matching Function0.
        super(0);
    }
}
