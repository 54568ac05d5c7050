/*
 * Defines one ad source that can be observed and can publish ad space events: callers request a
 * load, show it on a target, read its status and dispose it.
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

public interface AdAdapter extends Observable<AdSpaceEvent>, EventPublisher<AdSpaceEvent> {

    AdAdapterConfiguration getAdConfig();

    void requestLoad();

    void setCustomProperties(CustomTrackingProperties customTrackingProperties);

    void showOn(AdTargetConfig target);

    void dispose();

    /**
     * Gives the extra tracking properties attached to events of the given type.
     */
    CustomTrackingProperties getEventExtraProperties(AdSpaceEventType eventType);

    AdStatus status();
}
