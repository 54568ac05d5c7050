/*
 * Analytics event for an attempt to buy tickets from the no-tickets popup. The count is sent as
 * decimal text under attempt_to_buy, so 3 becomes "3".
 */
package com.drabenex.gamescommon.analyticsevent;

public class AttemptToBuyTicketsNoTicketsPopup extends GiftingAnalyticsEvent {
    public void setAttemptToBuy(int attemptToBuy) {
        setParameter("attempt_to_buy", String.valueOf(attemptToBuy));
    }

    @Override
    public String getEventId() {
        return "attempt_to_buy_tickets_no_tickets_popup";
    }
}
