/*
 * Remote source of the sampling TTL and the event names to sample.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain;

public interface ApiEventSampler {
    SamplingTtl retrieveTtl();
    EventsToSample retrieveEventsToSample();
}
