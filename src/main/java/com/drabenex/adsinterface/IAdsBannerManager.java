/*
 * Contract for banner ad views: start one for an ad space, normally or child-directed, then stop
 * or destroy it. Placement and the event listener are set separately.
 */
package com.drabenex.adsinterface;

import android.content.Context;

import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.event.listener.AdEventListener;

public interface IAdsBannerManager extends Segmentable {
    void stop();

	void start(Context context, AdSpace adSpace);

    void startChildDirected(Context context, AdSpace adSpace);

	void destroy();

	void setPlacement(String placement);

	void setEventListener(AdEventListener listener);
	
}
