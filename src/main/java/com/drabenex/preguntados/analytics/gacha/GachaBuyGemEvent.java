package com.drabenex.preguntados.analytics.gacha;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

/**
 * This event is fired everytime user buys gems
 *
 */
public class GachaBuyGemEvent extends CommonBaseEvent {
    /**
     * Values expected for "from", naming where the gem purchase started.
     */
    public static final String FROM_SHOP = "SHOP";
    public static final String FROM_MINISHOP = "MINISHOP";

    public GachaBuyGemEvent() {
        super();
        super.setEventId("gacha_buy_gems");
    }

    /**
     * Sending event with from parameter
     *
     * @param from of where the event was fired
     */
    public GachaBuyGemEvent(String from) {
        super();
        super.setEventId("gacha_buy_gems");
        setFrom(from);
    }

    /**
     * Calling again overwrites the earlier "from" value.
     */
    public void setFrom(String from){
        setParameter("from", from);
    }
}
