/*
 * Declares how embedded ad adapters are built for a target, an ad space configuration and a custom
 * segment, plus a debug flag that implementations can read and change.
 */
package com.drabenex.ads.core.space.infrastructure.adapter;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter;

public interface EmbeddedAdAdapterFactory {
    public boolean isDebug();

    public void setDebug(boolean debug);

    public IEmbeddedAdapter create(AdTargetConfig targetConfig, AdSpaceConfiguration
            spaceConfig, CustomSegmentProperties customSegment);
}
