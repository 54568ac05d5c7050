/*
 * Gson-mapped reply holding the list of sampled event names.
 */
package com.drabenex.preguntados.analytics.infrastructure.client;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SampledEventResponse {

    /**
     * Filled from the JSON key "events"; the list is returned as stored, with no copy.
     */
    @SerializedName("events")
    private final List<String> events;

    public SampledEventResponse(final List<String> events) {
        this.events = events;
    }

    public final List<String> getEvents() {
        return events;
    }
}
