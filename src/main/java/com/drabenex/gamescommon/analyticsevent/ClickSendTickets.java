/*
 * Analytics event with no parameters of its own, identified only by its fixed event id.
 */
package com.drabenex.gamescommon.analyticsevent;

public class ClickSendTickets extends GiftingAnalyticsEvent {
    @Override
    public String getEventId() {
        return "click_send_tickets";
    }
}
