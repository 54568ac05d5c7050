/*
 * Analytics event "shop" whose "from" parameter records where the shop was opened from; the public
 * constants are the places that callers pass to setFrom.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class ShopEvent extends CommonBaseEvent {

    private static final String FROM_ATTR = "from";

    /**
     * Values for setFrom.
     */
    public static final String FROM_DASHBOARD_HEADER = "dashboard_header";
    public static final String FROM_IN_APP_MESSAGE = "in_app_message";
    public static final String FROM_LEFT_PANEL = "left_panel";
    public static final String FROM_SECOND_CHANCE_POWERUP = "second_chance_powerup";

    public ShopEvent() {
        setEventId("shop");
    }

    public void setFrom(String from) {
        setParameter(FROM_ATTR, from);
    }

}
