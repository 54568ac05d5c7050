/*
 * Gson-mapped reply carrying a time-to-live amount and its unit as sent by the server.
 */
package com.drabenex.preguntados.analytics.infrastructure.client;

import com.google.gson.annotations.SerializedName;

public final class EventsTtlResponse {

    /**
     * Read from the JSON key "ttl", while the companion field comes from "unit". The unit is kept
     * as a raw string with no conversion applied.
     */
    @SerializedName("ttl")
    private final long duration;
    @SerializedName("unit")
    private final String units;

    public EventsTtlResponse(final long duration, final String units) {
        this.duration = duration;
        this.units = units;
    }

    public final long getDuration() {
        return duration;
    }

    public final String getUnits() {
        return units;
    }
}
