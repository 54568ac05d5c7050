/*
 * Bridges ad tracker callbacks to user analytics. Closed and displayed ads are each recorded as a
 * custom event, with the string attribute map copied into a UserInfoAttributes object and sent
 * using the stored context.
 */
package com.drabenex.preguntados.ads.v2.core.tracker;

import android.content.Context;

import com.drabenex.ads.tracker.AdEventTracker;
import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

import java.util.Map;

public final class SoolmaAdEventTracker implements AdEventTracker {

    private final Context context;

    public SoolmaAdEventTracker(Context context) {
        this.context = context;
    }

    /**
     * Adds every map entry under its own key, and an empty map yields empty attributes.
     */
    private final UserInfoAttributes toUserInfoAttributes(Map<String, String> attributes) {
        UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        for (String key : attributes.keySet()) {
            userInfoAttributes.add(key, attributes.get(key));
        }

        return userInfoAttributes;
    }

    @Override
    public void adClosed(Map<String, String> attributes) {
        trackEvent(AdMetrics.Companion.getSOOMLA_AD_CLOSED(), toUserInfoAttributes(attributes));
    }

    @Override
    public void adDisplayed(Map<String, String> attributes) {
        // A displayed ad is logged under the impression metric key.
        trackEvent(AdMetrics.Companion.getSOOMLA_AD_IMPRESSION(), toUserInfoAttributes(attributes));
    }

    private void trackEvent(CommonUserInfoKeys commonUserInfoKeys, UserInfoAttributes attributes) {
        UserInfoAnalytics.trackCustomEvent(context, commonUserInfoKeys, attributes);
    }
}
