/*
 * Adapts PreguntadosDataSource to ApiEventSampler, turning the sampling DTOs it returns into
 * domain values for the events list and the TTL.
 */
package com.drabenex.preguntados.analytics.amplitude.core.infrastructure.repository;

import com.drabenex.preguntados.analytics.amplitude.core.domain.ApiEventSampler;
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsToSample;
import com.drabenex.preguntados.analytics.amplitude.core.domain.SamplingTtl;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.SamplingDTO;
import com.drabenex.preguntados.datasource.dto.SamplingTtlDTO;

public class DataSourceApiEventSampler implements ApiEventSampler {

    private PreguntadosDataSource dataSource;

    public DataSourceApiEventSampler(PreguntadosDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public EventsToSample retrieveEventsToSample() {
        // A null response and one that fails isValid() are handled alike: both fall back to
        // EventsToSample.empty().
        SamplingDTO sampling = dataSource.getSamplingEvents();
        if (sampling != null && sampling.isValid()) {
            return new EventsToSample(sampling.getSamplingEvents());
        } else {
            return EventsToSample.empty();
        }
    }

    @Override
    public SamplingTtl retrieveTtl() {
        // Same rule as retrieveEventsToSample: a null or invalid TTL response yields
        // SamplingTtl.createDefault(). Otherwise the unit is passed through exactly as getUnit()
        // returns it.
        SamplingTtlDTO ttlDTO = dataSource.getSamplingTtl();
        if (ttlDTO != null && ttlDTO.isValid()) {
            return new SamplingTtl(ttlDTO.getTtl(), ttlDTO.getUnit());
        } else {
            return SamplingTtl.createDefault();
        }
    }

}
