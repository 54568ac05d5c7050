/*
 * Factory contract for embedded ad spaces; DynamicAdProvider picks the first whose appliesFor
 * accepts the configuration's server and sets each one's debug mode once.
 */
package com.drabenex.ads.core.space.domain;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;

public interface IEmbeddedAdSpaceFactory {
    boolean appliesFor(String server);

    AdSpace create(EmbeddedAdTargetConfig embeddedAdTargetConfig,
            AdSpaceConfiguration adSpaceConfiguration,
            CustomSegmentProperties customSegmentProperties);

    void setDebugMode(boolean debugMode);
}
