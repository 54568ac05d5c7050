/*
 * Analytics event extra_spin_popup that records which popup option was picked.
 */
package com.drabenex.preguntados.analytics.extraspin;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class ExtraSpinPopupEvent extends CommonBaseEvent {


    private static final String OPTION_SELECT_ATTR = "option_select";

    public static final String OPTION_SELECT_BUY = "buy";
    public static final String OPTION_SELECT_ASK = "ask";
    public static final String OPTION_SELECT_CLOSE = "close";

    public ExtraSpinPopupEvent() {
        setEventId("extra_spin_popup");
    }

    /**
     * Stores the answer under option_select. The OPTION_SELECT constants supply the values buy,
     * ask and close, but any string is accepted.
     */
    public void setOptionSelect(String answer) {
        this.setParameter(OPTION_SELECT_ATTR, answer);
    }

}
