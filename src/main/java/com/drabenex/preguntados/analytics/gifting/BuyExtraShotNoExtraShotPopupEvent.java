/*
 * Analytics event buy_extra_shot_no_extra_shot_popup with a single bought parameter.
 */
package com.drabenex.preguntados.analytics.gifting;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class BuyExtraShotNoExtraShotPopupEvent extends CommonBaseEvent {

    private static final String BOUGHT_ATTR = "bought";

    public void setBought(String bought) {
        this.setParameter(BOUGHT_ATTR, bought);
    }

    /**
     * Stores the count as its decimal string, e.g. 3 becomes "3"; a null Integer becomes "null".
     */
    public void setBought(Integer count) {
        this.setParameter(BOUGHT_ATTR, String.valueOf(count));
    }

    public BuyExtraShotNoExtraShotPopupEvent() {
        setEventId("buy_extra_shot_no_extra_shot_popup");
    }
}
