package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The names of the analytics events that the server asks this user to send.
 */
public class SamplingDTO {

    @SerializedName("events")
    private List<String> samplingEvents;

    public List<String> getSamplingEvents() {
        return samplingEvents;
    }

    /**
     * False when the answer holds no event list.
     */
    public boolean isValid() {
        return samplingEvents != null;
    }
}
