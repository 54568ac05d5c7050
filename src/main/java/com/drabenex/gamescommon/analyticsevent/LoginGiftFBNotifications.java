/*
 * Analytics event with no parameters of its own, identified only by its fixed event id.
 */
package com.drabenex.gamescommon.analyticsevent;

public class LoginGiftFBNotifications extends GiftingAnalyticsEvent {
    @Override
    public String getEventId() {
        return "login_gift_FB_notifications";
    }
}
