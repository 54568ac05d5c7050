package com.drabenex.gamescommon.analyticsevent;

/**
 * A Facebook link that went through, with the popup that asked for it.
 */
public class EffectiveFacebookConnection extends GiftingAnalyticsEvent {

    public void setReasonPopup(String reasonPopup) {
        setParameter("reason_popup", reasonPopup);
    }

    @Override
    public String getEventId() {
        return "effective_facebook_connection";
    }
}
