/*
 * Holds the per-request settings handed to a request provider: segment properties, a debug flag
 * and a device id, all fixed at construction.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid;

import com.drabenex.ads.core.space.domain.CustomSegmentProperties;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class RequestConfig {

    /**
     * Request custom properties related to segments.
     */
    private final CustomSegmentProperties customSegmentProperties;

    private final boolean isDebug;

    private final String deviceId;

    /**
     * Neither customSegmentProperties nor deviceId may be null; the checks throw before any field
     * is set.
     */
    public RequestConfig(CustomSegmentProperties customSegmentProperties, boolean isDebug, String deviceId) {
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        this.customSegmentProperties = customSegmentProperties;
        this.isDebug = isDebug;
        this.deviceId = deviceId;
    }

    /**
     * Defaulting constructor: when bit 1 of i is set, as with i = 1, the passed segment properties
     * are replaced by the empty ones, and with i = 0 the argument is kept; the marker is unused.
     */
    public RequestConfig(
            CustomSegmentProperties customSegmentProperties,
            boolean isDebug,
            String deviceId,
            int i,
            DefaultConstructorMarker marker
    ) {
        this((i & 1) != 0 ? CustomSegmentProperties.Companion.getEmptySegmentProperties() : customSegmentProperties, isDebug, deviceId);
    }

    public final CustomSegmentProperties getCustomSegmentProperties() {
        return customSegmentProperties;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final boolean isDebug() {
        return isDebug;
    }
}
