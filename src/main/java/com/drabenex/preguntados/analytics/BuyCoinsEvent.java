/*
 * Analytics event "buy_coins" that carries the bought amount as a string parameter; for example,
 * 500 is stored as "500".
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class BuyCoinsEvent extends CommonBaseEvent{

    private static final String BOUGHT_ATTR = "bought";

    public BuyCoinsEvent() {
        setEventId("buy_coins");
    }

    public void setBought(int bought) {
        setParameter(BOUGHT_ATTR, String.valueOf(bought));
    }
}
