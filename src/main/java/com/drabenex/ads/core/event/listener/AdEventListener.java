/*
 * Receiver for the life-cycle events of an ad: request, load, failure, close, impression and
 * click. Each event type has its own callback.
 */
package com.drabenex.ads.core.event.listener;

import com.drabenex.ads.core.event.AdClickEvent;
import com.drabenex.ads.core.event.AdCloseEvent;
import com.drabenex.ads.core.event.AdFailEvent;
import com.drabenex.ads.core.event.AdImpressionEvent;
import com.drabenex.ads.core.event.AdLoadEvent;
import com.drabenex.ads.core.event.AdRequestEvent;

public interface AdEventListener {

    void onRequest(AdRequestEvent event);

    void onLoad(AdLoadEvent event);

    void onFail(AdFailEvent event);

    void onClose(AdCloseEvent event);

    void onImpression(AdImpressionEvent event);

    void onClick(AdClickEvent event);
}
