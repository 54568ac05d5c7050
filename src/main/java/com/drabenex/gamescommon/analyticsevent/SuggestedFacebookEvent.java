/*
 * Analytics event for the suggested Facebook prompt. setClick stores the chosen option under
 * click, and INVITE and CONNECT supply candidate values.
 */
package com.drabenex.gamescommon.analyticsevent;

public class SuggestedFacebookEvent extends CommonBaseEvent {
    public static final String INVITE = "invite";
    public static final String CONNECT = "connect";

    public SuggestedFacebookEvent() {
        setEventId("suggested_facebook");
    }

    public void setClick(String click) {
        setParameter("click", click);
    }
}
