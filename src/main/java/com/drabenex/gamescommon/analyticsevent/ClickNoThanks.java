/*
 * Analytics event for tapping no thanks. The popup reason is stored under reasonPopup.
 */
package com.drabenex.gamescommon.analyticsevent;

public class ClickNoThanks extends GiftingAnalyticsEvent {
    public void setReasonPopup(String reasonPopup) {
        setParameter("reasonPopup", reasonPopup);
    }

    @Override
    public String getEventId() {
        return "click_no_thanks";
    }

}
