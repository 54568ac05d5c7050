/*
 * Analytics event with the id login_gift_FB_notifications; no parameters are set here.
 */
package com.drabenex.preguntados.analytics.gifting;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class LoginGiftFbNotificationsEvent extends CommonBaseEvent {

    public LoginGiftFbNotificationsEvent() {
        setEventId("login_gift_FB_notifications");
    }
}
