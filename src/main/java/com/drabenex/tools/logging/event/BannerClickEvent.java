/*
 * Analytics event "banner_click" whose four parameters are filled at construction: the default
 * locale's display language and country, plus the caller's from and source values. Each setter
 * later overwrites one parameter. The event goes to the ANALYTICS_FLURRY types.
 */
package com.drabenex.tools.logging.event;

import com.drabenex.tools.logging.AnalyticsLogger;

import java.util.Locale;

public class BannerClickEvent extends BaseAnalyticsEvent {

    /**
     * Ready-made values for the from argument.
     */
    public static final String FROM_DASHBOARD = "dashboard";

    public static final String FROM_SHARE = "share";

    private static final String LANGUAGE_ATTR = "language";

    private static final String COUNTRY_ATTR = "country";

    private static final String FROM_ATTR = "from";

    private static final String SOURCE_ATTR = "source";

    public BannerClickEvent(String from, String source) {
        setEventId("banner_click");
        // Display names are localised to the default locale, so en_US gives "English" and "United
        // States".
        setParameter(LANGUAGE_ATTR, Locale.getDefault().getDisplayLanguage());
        setParameter(COUNTRY_ATTR, Locale.getDefault().getDisplayCountry());
        setParameter(FROM_ATTR, from);
        setParameter(SOURCE_ATTR, source);
    }

    @Override
    public AnalyticsLogger.Type[] getAnalyticsTypes() {
        return ANALYTICS_FLURRY;
    }

    public void setCountryParameter(String countryParameter) {
        setParameter(COUNTRY_ATTR, countryParameter);
    }

    public void setFromParameter(String fromParameter) {
        setParameter(FROM_ATTR, fromParameter);
    }

    public void setLangParameter(String langParameter) {
        setParameter(LANGUAGE_ATTR, langParameter);
    }

    public void setSourceParameter(String sourceParameter) {
        setParameter(SOURCE_ATTR, sourceParameter);
    }

}
