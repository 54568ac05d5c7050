/*
 * Builds a "banner_show" analytics event whose parameters hold the default locale's display
 * language and country plus the caller's from and source values, and routes it to the inherited
 * ANALYTICS_FLURRY logger types.
 */
package com.drabenex.tools.logging.event;

import com.drabenex.tools.logging.AnalyticsLogger;

import java.util.Locale;

public class BannerImpressionEvent extends BaseAnalyticsEvent {

    private static final String FROM_ATTR = "from";
    private static final String SOURCE_ATTR = "source";
    private static final String LANGUAGE_ATTR = "language";
    private static final String COUNTRY_ATTR = "country";

    public static final String FROM_DASHBOARD = "dashboard";
    public static final String FROM_SHARE = "share";

    public BannerImpressionEvent(String from, String source) {

        setEventId("banner_show");
        // Display names are localized in the default locale, such as "English" for an English
        // locale, rather than ISO codes.
        setParameter(LANGUAGE_ATTR, Locale.getDefault().getDisplayLanguage());
        setParameter(COUNTRY_ATTR, Locale.getDefault().getDisplayCountry());
        setParameter(FROM_ATTR, from);
        setParameter(SOURCE_ATTR, source);
    }

    @Override
    public AnalyticsLogger.Type[] getAnalyticsTypes() {
        return ANALYTICS_FLURRY;
    }

    /**
     * Each setter writes under the same key the constructor used, letting callers change a value
     * after construction.
     */
    public void setCountryParameter(String countryParameter) { setParameter(COUNTRY_ATTR, countryParameter); }

    public void setFromParameter(String fromParameter) { setParameter(FROM_ATTR, fromParameter); }

    public void setLangParameter(String langParameter) { setParameter(LANGUAGE_ATTR, langParameter); }

    public void setSourceParameter(String sourceParameter) { setParameter(SOURCE_ATTR, sourceParameter); }
}
