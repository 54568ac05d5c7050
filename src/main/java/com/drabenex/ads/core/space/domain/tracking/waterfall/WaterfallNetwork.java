/*
 * Holds what is recorded for one network step of an ad waterfall: names, latency, an optional eCPM
 * and an optional error. All fields are final and set once, and WaterfallTrackingService reads
 * them through the getters to build its per-network lists and success entries.
 */
package com.drabenex.ads.core.space.domain.tracking.waterfall;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One network's attempt in a waterfall. name, adapterName and classname go through
 * Intrinsics.checkParameterIsNotNull before they are stored; ecpm and error may be null.
 */
public final class WaterfallNetwork {
    private final String name;
    private final String adapterName;
    private final String classname;
    private final double latency;
    private final Float ecpm;
    private final WaterfallError error;

    /**
     * Latency is a primitive double, so it has no null case. A null name, adapterName or classname
     * makes the check throw before any field is assigned.
     */
    public WaterfallNetwork(String name, String adapterName, String classname, double latency, Float ecpm, WaterfallError error) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(adapterName, "adapterName");
        Intrinsics.checkParameterIsNotNull(classname, "classname");
        this.name = name;
        this.adapterName = adapterName;
        this.classname = classname;
        this.latency = latency;
        this.ecpm = ecpm;
        this.error = error;
    }

    // Bits set in the mask leave ecpm and error as null.
    public WaterfallNetwork(String name, String adapterName, String classname, double latency, Float ecpm, WaterfallError error, int mask, DefaultConstructorMarker marker) {
        // Bit 16 covers the fifth argument and bit 32 the sixth. For example, mask 48 nulls both,
        // and mask 0 passes ecpm and error through unchanged. The marker argument is never read.
        this(name, adapterName, classname, latency, (mask & 16) != 0 ? null : ecpm, (mask & 32) != 0 ? null : error);
    }

    public final String getAdapterName() {
        return adapterName;
    }

    public final String getClassname() {
        return classname;
    }

    public final Float getEcpm() {
        return ecpm;
    }

    public final WaterfallError getError() {
        return error;
    }

    public final double getLatency() {
        return latency;
    }

    public final String getName() {
        return name;
    }
}
