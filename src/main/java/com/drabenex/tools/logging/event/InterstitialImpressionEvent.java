/*
 * Analytics event "instertitial_show" for an impression, routed to the ANALYTICS_FLURRY types. The
 * no-argument constructor sets only the event id. The source constructor chains to it, then adds
 * the default locale's display language and country, fixes from to "round" and stores source. Each
 * setter overwrites one parameter afterwards.
 */
package com.drabenex.tools.logging.event;

import com.drabenex.tools.logging.AnalyticsLogger;

import java.util.Locale;

public class InterstitialImpressionEvent extends BaseAnalyticsEvent {

    public static final String FROM_ROUND = "round";

    private static final String LANGUAGE_ATTR = "language";

    private static final String COUNTRY_ATTR = "country";

    private static final String FROM_ATTR = "from";

    private static final String SOURCE_ATTR = "source";

    public InterstitialImpressionEvent(String source) {
        // Takes the event id from the no-argument constructor, so both constructors report the
        // same id.
        this();
        setParameter(LANGUAGE_ATTR, Locale.getDefault().getDisplayLanguage());
        setParameter(COUNTRY_ATTR, Locale.getDefault().getDisplayCountry());
        setParameter(FROM_ATTR, FROM_ROUND);
        setParameter(SOURCE_ATTR, source);
    }

    public InterstitialImpressionEvent() {
        setEventId("instertitial_show");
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
