/*
 * Contract for building an embedded ad adapter from a target, a space configuration and segment
 * properties, plus a getter and setter for a debug flag.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.space.AdTargetConfig;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;

public interface EmbeddedAdAdapterFactory2 {
    IEmbeddedAdapter create(AdTargetConfig adTargetConfig, AdSpaceConfiguration adSpaceConfiguration, CustomSegmentProperties customSegmentProperties);

    boolean isDebug();

    void setDebug(boolean isDebug);
}
