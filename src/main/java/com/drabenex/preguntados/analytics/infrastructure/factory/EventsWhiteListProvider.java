/*
 * Zero-argument Kotlin function object that creates a new, empty EventsWhiteList each time it is
 * invoked. InstanceCache uses it to build the shared whitelist.
 */
package com.drabenex.preguntados.analytics.infrastructure.factory;

import com.drabenex.preguntados.analytics.core.domain.EventsWhiteList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventsWhiteListProvider
        extends Lambda<EventsWhiteList>
        implements Function0<EventsWhiteList> {
    public static final EventsWhiteListProvider INSTANCE = new EventsWhiteListProvider();

    @Override
    public final EventsWhiteList invoke() {
        return new EventsWhiteList();
    }

    EventsWhiteListProvider() {
        // Passes arity 0 to Kotlin's Lambda base, matching Function0.
        super(0);
    }
}
