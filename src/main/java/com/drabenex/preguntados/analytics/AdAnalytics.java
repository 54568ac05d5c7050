/*
 * Contract for recording the click, fail, impression, load and request stages of an ad's
 * lifecycle, with one method per event type from the ads library.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.ads.core.event.AdClickEvent;
import com.drabenex.ads.core.event.AdFailEvent;
import com.drabenex.ads.core.event.AdImpressionEvent;
import com.drabenex.ads.core.event.AdLoadEvent;
import com.drabenex.ads.core.event.AdRequestEvent;

public interface AdAnalytics {

    void trackAdClick(AdClickEvent event);

    void trackAdFail(AdFailEvent event);

    void trackAdImpression(AdImpressionEvent event);

    void trackAdLoaded(AdLoadEvent event);

    void trackAdRequest(AdRequestEvent event);
}
