/*
 * Analytics event reporting gems won from the gacha, with the amount as its only parameter.
 */
package com.drabenex.preguntados.gacha.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class GachaWinGemsEvent extends CommonBaseEvent {

    private static final String sEventId = "gacha_win_gems";

    private static final String sParamQuantity = "quantity";

    /*************************************** CONSTRUCTOR ************************************************/
    public GachaWinGemsEvent() {
        super();
        super.setEventId(sEventId);
    }

    public GachaWinGemsEvent(int quantity) {
        super();
        super.setEventId(sEventId);
        // The count is stored as decimal text, e.g. 25 becomes "25"; the no-argument constructor
        // has no setter to add it later.
        setParameter(sParamQuantity, String.valueOf(quantity));
    }
}
