/*
 * Contract for building an embedded ad adapter from a target, a space configuration and segment
 * properties, with a debug flag that can be read and set.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.space.AdTargetConfig;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;

public interface EmbeddedAdAdapterFactory {

    IEmbeddedAdapter create(AdTargetConfig adTargetConfig, AdSpaceConfiguration adSpaceConfiguration, CustomSegmentProperties customSegmentProperties);

    boolean isDebug();

    void setDebug(boolean isDebug);
}
