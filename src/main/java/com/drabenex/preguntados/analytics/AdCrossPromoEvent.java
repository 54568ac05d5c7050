/*
 * Analytics event with the id ad_cross_promo, which carries a game parameter set through setGame.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class AdCrossPromoEvent extends CommonBaseEvent {

    public AdCrossPromoEvent() {
        setEventId("ad_cross_promo");
    }

    public void setGame(String game) {
        setParameter("game", game);
    }
}
