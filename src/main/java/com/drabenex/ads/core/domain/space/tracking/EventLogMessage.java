package com.drabenex.ads.core.domain.space.tracking;

import f.g0.c.a_2;
import f.g0.d.n;

/**
 * Builds the debug text only when invoked, from the event name and the Map text of its properties.
 */
final class EventLogMessage extends n<String> implements a_2<String> {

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
