/*
 * Sink through which the analytics classes send an event name together with its string attributes.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.tracker;

import java.util.Map;

public interface EventTracker {
    void track(String event, Map<String, String> attributes);
}
