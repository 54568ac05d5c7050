/*
 * Contract for tracking an Event, either on its own or with extra string key-value properties
 * attached.
 */
package com.drabenex.preguntados.analytics.core;

import com.drabenex.preguntados.analytics.core.domain.Event;

import java.util.Map;

public interface EventsTracker {

    void trackEvent(Event event);

    void trackEvent(Event event, Map<String, String> additionalProperties);

}
