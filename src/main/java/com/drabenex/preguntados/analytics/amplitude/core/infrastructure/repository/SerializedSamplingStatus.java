/*
 * Gson-mapped form of SamplingStatus that holds the TTL amount, its unit as text and the last
 * update time under "value", "time_unit" and "last_update".
 */
package com.drabenex.preguntados.analytics.amplitude.core.infrastructure.repository;

import com.drabenex.preguntados.analytics.amplitude.core.domain.SamplingStatus;
import com.drabenex.preguntados.analytics.amplitude.core.domain.SamplingTtl;
import com.google.gson.annotations.SerializedName;

public class SerializedSamplingStatus {

    @SerializedName("value")
    private long value;

    @SerializedName("time_unit")
    private String timeUnit;

    @SerializedName("last_update")
    private long lastUpdate;

    public SerializedSamplingStatus(long value, String timeUnit, long lastUpdate) {
        this.value = value;
        this.timeUnit = timeUnit;
        this.lastUpdate = lastUpdate;
    }

    /**
     * The unit is stored by its enum name(). A status whose unit is U is saved with time_unit
     * U.name() and read back by passing that string to SamplingTtl.
     */
    public static SerializedSamplingStatus from(SamplingStatus samplingStatus) {
        return new SerializedSamplingStatus(
                samplingStatus.getTtl(),
                samplingStatus.getTtlTimeUnit().name(),
                samplingStatus.getLastUpdate());
    }

    public SamplingStatus makeSamplingStatus() {
        return new SamplingStatus(new SamplingTtl(value, timeUnit), lastUpdate);
    }
}
