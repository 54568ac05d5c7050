/*
 * Contract for an ad adapter that loads for and shows on an AdTargetConfig, reports availability
 * through status and publishes AdSpaceEvents to subscribed observers. getEventExtraProperties
 * supplies per-event tracking values and setCustomProperties takes caller-supplied ones. dispose,
 * Detachable and IntentionShowTrackable add teardown and show-tracking duties.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.space.infrastructure.adapter.Detachable;
import com.drabenex.ads.core.space.infrastructure.adapter.IntentionShowTrackable;
import com.drabenex.ads.core.utils.EventPublisher;
import com.drabenex.ads.core.utils.Observable;

public interface IEmbeddedAdapter extends Observable<AdSpaceEvent>, EventPublisher<AdSpaceEvent>, Detachable, IntentionShowTrackable {

    AdStatus status();

    void showOn(AdTargetConfig targetConfig);

    void requestLoad(AdTargetConfig targetConfig);

    void setCustomProperties(CustomTrackingProperties customProperties);

    AdAdapterConfiguration getAdConfiguration();

    CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType);

    void dispose();
}
