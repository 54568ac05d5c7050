/*
 * Defines one ad source as an ad space sees it. Callers observe its AdSpaceEvents and it can also
 * publish them. A load is requested for a target config, the loaded ad is shown on a target, and
 * dispose releases it.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.utils.EventPublisher;
import com.drabenex.ads.core.utils.Observable;

public interface AdAdapter extends Observable<AdSpaceEvent>, EventPublisher<AdSpaceEvent> {

    void requestLoad(AdTargetConfig targetConfig);

    void showOn(AdTargetConfig targetConfig);

    AdStatus requestStatus();

    AdAdapterConfiguration getAdConfig();

    void dispose();

    /**
     * Returns the extra tracking properties that go with events of the given type.
     */
    CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType);

    void setCustomProperties(CustomTrackingProperties customTrackingProperties);
}
