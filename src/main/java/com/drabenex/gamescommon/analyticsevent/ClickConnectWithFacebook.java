/*
 * Analytics event for tapping connect with Facebook. The reason goes under reason_popup, unlike
 * the reasonPopup key used by sibling events.
 */
package com.drabenex.gamescommon.analyticsevent;

public class ClickConnectWithFacebook extends GiftingAnalyticsEvent {
    public void setReasonPopup(String reasonPopup) {
        setParameter("reason_popup", reasonPopup);
    }

    @Override
    public String getEventId() {
        return "click_connect_with_facebook";
    }
}
