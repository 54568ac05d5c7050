/*
 * Builds an analytics event with id "gacha_win_gems"; the int constructor also stores the quantity
 * as a decimal string under "quantity".
 */
package com.drabenex.preguntados.analytics.gacha;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class GachaWinGemsEvent extends CommonBaseEvent {

    public GachaWinGemsEvent() {
        super();
        super.setEventId("gacha_win_gems");
    }

    public GachaWinGemsEvent(int quantity) {
        super();
        super.setEventId("gacha_win_gems");
        this.setParameter("quantity", String.valueOf(quantity));
    }
}
