/*
 * Analytics event for a gem purchase in the gacha flow, with an optional origin stored under the
 * "from" parameter.
 */
package com.drabenex.preguntados.gacha.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class GachaBuyGemEvent extends CommonBaseEvent {

    private static final String sEventId = "gacha_buy_gems";

    private static final String sParamFrom = "from";

    /**
     * Expected origin values; nothing restricts setFrom to these two.
     */
    public static final String FROM_MINISHOP = "MINISHOP";
    public static final String FROM_SHOP = "SHOP";


    /*************************************** CONSTRUCTOR ************************************************/
    public GachaBuyGemEvent() {
        super();
        // Without a from argument the event carries only its id until setFrom is called.
        super.setEventId(sEventId);
    }

    public GachaBuyGemEvent(String from) {
        super();
        super.setEventId(sEventId);
        setFrom(from);
    }

    /*************************************** SETTERS ****************************************************/
    public void setFrom(String from) {
        setParameter(sParamFrom, from);
    }
}
