/*
 * Declares the factory that builds an embedded ad adapter from a target config, a space
 * configuration and custom segment properties. It also exposes a debug flag that callers can read
 * and set.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.banner;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.banner.IEmbeddedAdapterV2;

public interface EmbeddedAdAdapterFactoryV2 {

    boolean isDebug();

    void setDebug(boolean b);

    IEmbeddedAdapterV2 create(AdTargetConfig targetConfig, AdSpaceConfiguration adConfig, CustomSegmentProperties customSegmentProperties);
}
