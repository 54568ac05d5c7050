/*
 * Contract that EmbeddedAdSpaceFactory implements. appliesFor tells whether it serves an ad
 * server, create builds the space for a target configuration, and setDebugMode passes on the debug
 * flag.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;

public interface IEmbeddedAdSpaceFactory {

  boolean appliesFor(String adServer);

  AdSpace create(EmbeddedAdTargetConfig targetConfig, AdSpaceConfiguration adConfig,
      CustomSegmentProperties customSegmentProperties);

  void setDebugMode(boolean isDebug);
}
