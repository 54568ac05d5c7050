/*
 * Copies the AppsFlyer ad set and ad values from install conversion data onto the current Braze
 * user as custom string attributes. Each key is handled on its own: a present, non-null value is
 * stringified and set inside a current-user callback. The media source string and the first-launch
 * flag are ignored.
 */
package com.drabenex.preguntados.analytics.appsflyer;

import com.braze.Braze;
import com.braze.BrazeUser;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * This class sets the <code>adset</code> and <code>ad</code> User attributes to their
 * respective values, if the media source data contains them.
 */
public class BrazeConversionListener implements AnalyticsInstallationDataTracker {

    private static final String AF_ADSET_KEY = "af_adset";
    private static final String AF_AD_KEY = "af_ad";

    private static final String BRAZE_ADSET_PROPERTY = "appsflyer_adset";
    private static final String BRAZE_AD_PROPERTY = "appsflyer_ad";

    private final Braze braze;

    public BrazeConversionListener(Braze braze) {
        this.braze = braze;
    }

    public static void setAdsetAttribute(Object attribute, BrazeUser user) {
        user.setCustomUserAttribute(BRAZE_ADSET_PROPERTY, attribute.toString());
    }

    public static void setAdAttribute(Object attribute, BrazeUser user) {
        user.setCustomUserAttribute(BRAZE_AD_PROPERTY, attribute.toString());
    }

    @Override
    public void trackMediaSource(@NotNull String s, @NotNull Boolean aBoolean, @NotNull Map<String, Object> map) {
        // The containsKey and null checks together skip keys that are absent or mapped to null;
        // e.g. {af_adset: 12} sets appsflyer_adset to "12" and leaves appsflyer_ad untouched.
        if (map.containsKey(AF_ADSET_KEY)) {
            Object attribute = map.get(AF_ADSET_KEY);
            if (attribute != null) {
                braze.getCurrentUser(user -> setAdsetAttribute(attribute, user));
            }
        }

        if (map.containsKey(AF_AD_KEY)) {
            Object attribute = map.get(AF_AD_KEY);
            if (attribute != null) {
                braze.getCurrentUser(user -> setAdAttribute(attribute, user));
            }
        }
    }

}
