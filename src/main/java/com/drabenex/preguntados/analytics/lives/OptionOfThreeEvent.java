/*
 * Builds the "option_of_three" analytics event. setOption stores any string under "option", and
 * the three constants name the close, ask-for-life and buy-life choices.
 */
package com.drabenex.preguntados.analytics.lives;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class OptionOfThreeEvent extends CommonBaseEvent {

    public static final String OPTION_CLOSE_POPUP = "close_popup";
    public static final String OPTION_ASK_LIVE = "ask_live";
    public static final String OPTION_BUY_LIVE = "buy_live";

    public OptionOfThreeEvent(){
        setEventId("option_of_three");
    }

    public void setOption(String option){
        setParameter("option", option);
    }

}
