/*
 * Records when sampling data was last refreshed and how long it stays valid, and decides whether a
 * refresh is due.
 */
package com.drabenex.preguntados.analytics.amplitude.core.domain;

import java.util.concurrent.TimeUnit;

public class SamplingStatus {

    private final SamplingTtl samplingTtl;
    private final long lastUpdate;

    public SamplingStatus(SamplingTtl samplingTtl, long lastUpdate) {
        this.samplingTtl = samplingTtl;
        this.lastUpdate = lastUpdate;
    }

    // True when the last update lies after the given time.
    public final boolean isUpdatedSince(long now) {
        return lastUpdate > now;
    }

    /**
     * The comparison is strictly greater: with a 24-hour TTL of 86_400_000 ms, a delta of exactly
     * that is still fresh, and one more millisecond expires it.
     */
    public final boolean isTtlExpired(long now) {
        long milliseconds = samplingTtl.toMilliseconds();
        long delta = now - lastUpdate;
        return delta > milliseconds;
    }

    /**
     * Zero marks a status that was never written, so an update stamped at time 0 also reads as
     * never updated.
     */
    public final boolean isNeverUpdated() {
        return 0 == lastUpdate;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public long getTtl() {
        return samplingTtl.getValue();
    }

    public TimeUnit getTtlTimeUnit() {
        return samplingTtl.getTimeUnit();
    }

    public boolean requiresUpdate(long now) {
        return isNeverUpdated() || isUpdatedSince(now) || isTtlExpired(now);
    }
}
