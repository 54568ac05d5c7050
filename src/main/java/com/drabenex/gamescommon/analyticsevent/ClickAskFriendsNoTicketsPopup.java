/*
 * Analytics event for tapping ask friends on the no-tickets popup, with a fixed id. setReasonPopup
 * stores the popup reason under the key reasonPopup, and the three REASON_POPUP constants supply
 * candidate values.
 */
package com.drabenex.gamescommon.analyticsevent;

public class ClickAskFriendsNoTicketsPopup extends GiftingAnalyticsEvent {

    public static final String REASON_POPUP_CLICK_HEADER = "click_header";
    public static final String REASON_POPUP_ATTEMPT_TO_PLAY = "attempt_to_play";
    public static final String REASON_POPUP_0_TICKETS = "0tickets";

    public void setReasonPopup(String reasonPopup) {
        setParameter("reasonPopup", reasonPopup);
    }

    @Override
    public String getEventId() {
        return "click_ask_friends_no_tickets_popup";
    }
}
