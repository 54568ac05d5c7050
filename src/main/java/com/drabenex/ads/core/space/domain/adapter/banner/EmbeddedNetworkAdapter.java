/*
 * Declares the contract for an embedded ad adapter that both publishes and lets others observe
 * AdSpaceEvent values, builds its ad View from a Context, and is driven through requestLoad,
 * resume, pause and destroy calls.
 */
package com.drabenex.ads.core.space.domain.adapter.banner;

import android.content.Context;
import android.view.View;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;
import com.drabenex.ads.core.utils.EventPublisher;
import com.drabenex.ads.core.utils.Observable;

public interface EmbeddedNetworkAdapter extends Observable<AdSpaceEvent>, EventPublisher<AdSpaceEvent> {
    void resume();

    void pause();

    View createAd(Context context);

    void requestLoad();

    void destroy();

    CustomTrackingProperties getEventExtraProperties(AdSpaceEventType adSpaceEventType);

    AdAdapterConfiguration getAdConfiguration();
}
