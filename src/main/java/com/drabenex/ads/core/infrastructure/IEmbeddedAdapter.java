/*
 * Contract for the adapter that an EmbeddedAdSpace wraps, which both publishes AdSpaceEvents and
 * accepts observers of them. Unlike IEmbeddedAdapterNetwork, its requestLoad takes the target
 * configuration, and it adds showOn, setCustomProperties and dispose.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.AdSpaceEventType;
import com.drabenex.ads.core.domain.space.AdStatus;
import com.drabenex.ads.core.domain.space.AdTargetConfig;
import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.ads.core.utils.EventPublisher;
import com.drabenex.ads.core.utils.Observable;

public interface IEmbeddedAdapter extends Observable<AdSpaceEvent>, EventPublisher<AdSpaceEvent> {

  void dispose();

  AdAdapterConfiguration getAdConfiguration();

  CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType);

  void requestLoad(AdTargetConfig targetConfig);

  void setCustomProperties(CustomTrackingProperties properties);

  void showOn(AdTargetConfig targetConfig);

  AdStatus status();
}
