/*
 * Narrower adapter contract with no target: requestLoad takes no arguments and there is no show or
 * dispose. EmbeddedAdAdapterLoader both implements it and wraps one, observing the wrapped
 * instance's events.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.utils.EventPublisher;
import com.drabenex.ads.core.utils.Observable;

public interface IEmbeddedAdapterNetwork extends Observable<AdSpaceEvent>, EventPublisher<AdSpaceEvent> {

    AdAdapterConfiguration getAdConfiguration();

    void requestLoad();

    AdStatus status();

    CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType);
}
