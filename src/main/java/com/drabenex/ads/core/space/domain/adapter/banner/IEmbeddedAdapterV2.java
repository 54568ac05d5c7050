/*
 * Declares an embedded adapter contract that loads against an AdTargetConfig, shows its ad on a
 * target, reports its AdStatus when asked and accepts custom tracking properties; observers
 * subscribe to AdSpaceEvent values while load results go out separately.
 */
package com.drabenex.ads.core.space.domain.adapter.banner;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.utils.EventPublisher;
import com.drabenex.ads.core.utils.Observable;

/**
 * Interface to implement a Network Embedded Ad Adapter.
 * Publishes its load results as LoaderStatus.
 */
public interface IEmbeddedAdapterV2 extends Observable<AdSpaceEvent>, EventPublisher<LoaderStatus> {

    void resume();

    void requestLoad(AdTargetConfig config);

    void stop();

    void destroy();

    CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType);

    AdAdapterConfiguration getAdConfig();

    /**
     * Places the loaded ad on the given target, a step separate from requestLoad.
     */
    void showOn(AdTargetConfig targetConfig);

    AdStatus requestStatus();

    void setCustomProperties(CustomTrackingProperties customTrackingProperties);
}
