/*
 * Builds an AdAdapter for a target and ad space configuration with segment properties, and holds a
 * debug flag that implementations can read or set.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.space.AdTargetConfig;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;

public interface AdAdapterFactory {
    boolean isDebug();
    void setDebug(boolean isDebug);
    AdAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties);
}
