/*
 * Analytics event with id "ad_click"; setPosition records the given string as its "position"
 * parameter.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class AdClickEvent extends CommonBaseEvent{

    public AdClickEvent() {
        setEventId("ad_click");
    }

    public void setPosition(String position) {
        setParameter("position", position);
    }
}
