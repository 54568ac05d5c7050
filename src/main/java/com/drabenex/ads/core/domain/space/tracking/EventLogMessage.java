/*
 * Lazy log text for a tracked event: the event name, " - ", then the properties map's toString,
 * built only when invoke is called.
 */
package com.drabenex.ads.core.domain.space.tracking;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventLogMessage extends Lambda<String> implements Function0<String> {

    final TrackedEvent internalEvent;

    @Override
    public final String invoke() {
        return this.internalEvent.getName() + " - " + this.internalEvent.getProperties();
    }

    EventLogMessage(TrackedEvent trackedEvent) {
        super(0);
        this.internalEvent = trackedEvent;
    }
}
