/*
 * Builds an AdAdapter from a target, an ad space configuration and segment properties, and exposes
 * a debug flag to read and set.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;

public interface AdAdapterFactory {

    AdAdapter create(AdTargetConfig targetConfig,
                     AdSpaceConfiguration adConfig,
                     CustomSegmentProperties customSegmentProperties);

    boolean isDebug();

    void setDebug(boolean debug);
}
