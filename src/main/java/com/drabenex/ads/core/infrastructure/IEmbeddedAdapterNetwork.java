/*
 * Narrower adapter contract that publishes AdSpaceEvents and accepts observers of them. It exposes
 * its configuration, status and per-event extra properties and loads without a target
 * configuration, with no show, dispose or custom property calls.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.domain.space.AdSpaceEvent;
import com.drabenex.ads.core.domain.space.AdSpaceEventType;
import com.drabenex.ads.core.domain.space.AdStatus;
import com.drabenex.ads.core.domain.space.CustomTrackingProperties;
import com.drabenex.ads.core.utils.EventPublisher;
import com.drabenex.ads.core.utils.Observable;

public interface IEmbeddedAdapterNetwork extends Observable<AdSpaceEvent>,
    EventPublisher<AdSpaceEvent> {

  AdAdapterConfiguration getAdConfiguration();

  CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType);

  void requestLoad();

  AdStatus status();

}
