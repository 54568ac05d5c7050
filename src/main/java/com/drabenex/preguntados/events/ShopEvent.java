package com.drabenex.preguntados.events;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

/**
 * The user entered the shop, with the place it was opened from.
 */
public class ShopEvent extends CommonBaseEvent {

    public ShopEvent() {
        setEventId("shop_enter");
    }

    public void setFrom(String from) {
        setParameter("from", from);
    }
}
