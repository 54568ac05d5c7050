/*
 * Builds the "option_of_two" analytics event, which has the close and ask-for-life choices of
 * OptionOfThreeEvent but no buy option; setOption stores any string under "option".
 */
package com.drabenex.preguntados.analytics.lives;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class OptionOfTwoEvent extends CommonBaseEvent {

    public static final String OPTION_CLOSE_POPUP = "close_popup";
    public static final String OPTION_ASK_LIVE = "ask_live";

    public OptionOfTwoEvent() {
        setEventId("option_of_two");
    }

    public void setOption(String option) {
        setParameter("option", option);
    }
}
