/*
 * Contract for recording a whole batch of events in one call.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain;

import java.util.List;

public interface EventsRegister {

    void register(List<Event> events);
}
