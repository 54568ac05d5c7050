/*
 * Analytics event for tickets bought from the no-tickets popup. The count is stored as decimal
 * text under bought.
 */
package com.drabenex.gamescommon.analyticsevent;

public class BuyTicketsNoTicketsPopup extends GiftingAnalyticsEvent {
    public void setBought(int bought) {
        setParameter("bought", String.valueOf(bought));
    }

    @Override
    public String getEventId() {
        return "buy_tickets_no_tickets_popup";
    }
}
