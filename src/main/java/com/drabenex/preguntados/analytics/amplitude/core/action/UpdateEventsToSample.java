/*
 * Refreshes the locally stored sample list from ApiEventSampler when the stored SamplingStatus
 * says it is stale, then stamps a new status with the fetched TTL.
 */
package com.drabenex.preguntados.analytics.amplitude.core.action;

import com.drabenex.preguntados.analytics.amplitude.core.domain.ApiEventSampler;
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSample;
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSampleRepository;
import com.drabenex.preguntados.analytics.amplitude.core.domain.SamplingStatus;
import com.drabenex.preguntados.analytics.amplitude.core.domain.SamplingStatusRepository;
import com.drabenex.preguntados.analytics.amplitude.core.domain.SamplingTtl;
import com.drabenex.preguntados.core.infrastructure.clock.Clock;

public class UpdateEventsToSample {

    private SamplingStatusRepository samplingStatusRepository;
    private EventsToSampleRepository eventsToSampleRepository;
    private ApiEventSampler apiEventSampler;
    private Clock clock;

    public UpdateEventsToSample(SamplingStatusRepository samplingStatusRepository,
                                EventsToSampleRepository eventsToSampleRepository,
                                ApiEventSampler apiEventSampler, Clock clock) {
        this.samplingStatusRepository = samplingStatusRepository;
        this.eventsToSampleRepository = eventsToSampleRepository;
        this.apiEventSampler = apiEventSampler;
        this.clock = clock;
    }

    /**
     * Example: with a TTL of 24 HOURS and lastUpdate 1000, a refresh happens once now passes
     * 86_401_000, while a status with lastUpdate 0 or one ahead of now refreshes at once.
     */
    public void execute() {
        SamplingStatus samplingStatus = samplingStatusRepository.retrieveStatus();
        long now = clock.elapsedRealTime();

        if (samplingStatus.requiresUpdate(now)) {
            SamplingTtl ttl = apiEventSampler.retrieveTtl();
            EventsToSample eventsToSample = apiEventSampler.retrieveEventsToSample();
            // Events are stored before the status, so if fetching or storing throws, the old
            // status stays and the next call tries again.
            eventsToSampleRepository.put(eventsToSample);
            // The clock is read again so that the timestamp marks the end of the fetch, not its
            // start.
            samplingStatusRepository.put(new SamplingStatus(ttl, clock.elapsedRealTime()));
        }
    }
}
