package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.concurrent.TimeUnit;

/**
 * How long the sampled events list stays good: a positive amount of a java.util.concurrent.TimeUnit.
 */
public class SamplingTtlDTO {

    @SerializedName("ttl")
    private long ttl;

    @SerializedName("unit")
    private String unit;

    public long getTtl() {
        return ttl;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * True when SamplingTtl can be built from it: ttl above zero and unit a TimeUnit name.
     */
    public boolean isValid() {
        if (ttl <= 0 || unit == null) {
            return false;
        }
        for (TimeUnit timeUnit : TimeUnit.values()) {
            if (timeUnit.name().equals(unit)) {
                return true;
            }
        }
        return false;
    }
}
