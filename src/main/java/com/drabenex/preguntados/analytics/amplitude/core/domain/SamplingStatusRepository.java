/*
 * Persists the SamplingStatus that UpdateEventsToSample reads and replaces.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain;

public interface SamplingStatusRepository {

    SamplingStatus retrieveStatus();

    void put(SamplingStatus status);
}
