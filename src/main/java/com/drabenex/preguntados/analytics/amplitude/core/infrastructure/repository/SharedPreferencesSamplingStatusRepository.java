/*
 * Stores the sampling status as one DTO under "amplitude_sampling_status" through
 * DtoPersistenceManager, and supplies a default status when nothing has been saved yet.
 */
package com.drabenex.preguntados.analytics.amplitude.core.infrastructure.repository;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.analytics.amplitude.core.domain.SamplingStatus;
import com.drabenex.preguntados.analytics.amplitude.core.domain.SamplingStatusRepository;
import com.drabenex.preguntados.analytics.amplitude.core.domain.SamplingTtl;

public class SharedPreferencesSamplingStatusRepository implements SamplingStatusRepository {

    private static final String SAMPLING_STATUS_KEY = "amplitude_sampling_status";
    /**
     * Last-update value for the default status, so a status that was never written reports a last
     * update of 0.
     */
    private static final int INITIAL_UPDATE_TIME = 0;

    private DtoPersistenceManager persistanceManager;

    public SharedPreferencesSamplingStatusRepository(DtoPersistenceManager persistanceManager) {
        this.persistanceManager = persistanceManager;
    }

    @Override
    public void put(SamplingStatus samplingStatus) {
        // Overwrites any earlier status stored under the same key.
        persistanceManager.persistDto(SAMPLING_STATUS_KEY, SerializedSamplingStatus.from(samplingStatus));
    }

    @Override
    public SamplingStatus retrieveStatus() {
        SerializedSamplingStatus result = persistanceManager.getDtoIfPresent(SAMPLING_STATUS_KEY, SerializedSamplingStatus.class);
        // A missing entry yields createDefaultStatus(): the TTL from SamplingTtl.createDefault()
        // with a last update of 0.
        return result == null ? createDefaultStatus() : result.makeSamplingStatus();
    }

    public final SamplingStatus createDefaultStatus() {
        return new SamplingStatus(SamplingTtl.createDefault(), INITIAL_UPDATE_TIME);
    }
}
