/*
 * Builds the debug log line for a tracked event from its name and description, computed only when
 * invoke is called.
 */
package com.drabenex.ads.core.space.domain.tracking;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrackedEventMessage extends Lambda<String> implements Function0<String> {
    final TrackedEvent event;

    TrackedEventMessage(TrackedEvent event) {
        super(0);
        this.event = event;
    }

    @Override
    public final String invoke() {
        return "Tracking " + event.getName() + " Sampled: " + event.description();
    }
}
