/*
 * Sends banner click and impression events to user analytics, each event carrying the ad space and
 * the shown banner as optional attributes. Both public methods build a fresh attribute set, leave
 * out any null value, and then pass the AdMetrics event key and the attributes to trackEvent.
 * trackEvent forwards them together with the context stored at construction.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.banner;

import android.content.Context;

import com.drabenex.ads.interstitial.tracker.BannerTracker;
import com.drabenex.preguntados.ads.v2.core.tracker.AdMetrics;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

public final class DefaulfBannerTracker implements BannerTracker {

    /**
     * Held for the tracker's lifetime and passed along with every event sent.
     */
    private final Context context;

    public DefaulfBannerTracker(final Context context) {
        this.context = context;
    }

    private final void trackEvent(final UserInfoKey key, final UserInfoAttributes attributes) {
        UserInfoAnalytics.trackCustomEvent(context, key, attributes);
    }

    @Override
    public void trackClick(final String adSpace, final String bannerShown) {
        // A null adSpace or bannerShown still sends the event, just without that attribute.
        final UserInfoAttributes attributes =  new UserInfoAttributes();
        if (adSpace != null) {
            attributes.add("ad_space", adSpace);
        }
        if (bannerShown != null) {
            attributes.add("banner_shown", bannerShown);
        }
        trackEvent(AdMetrics.Companion.getDEFAULT_BANNER_CLICK(), attributes);
    }

    @Override
    public void trackImpression(final String adSpace, final String bannerShown) {
        final UserInfoAttributes attributes =  new UserInfoAttributes();
        if (adSpace != null) {
            attributes.add("ad_space", adSpace);
        }
        if (bannerShown != null) {
            attributes.add("banner_shown", bannerShown);
        }
        // Attribute rules are the same as for clicks; only the event key differs.
        trackEvent(AdMetrics.Companion.getDEFAULT_BANNER_IMPRESSION(), attributes);
    }
}
