/*
 * Builds the analytics event sent when the lives popup opens, recording where it was opened from
 * under the "from" parameter.
 */
package com.drabenex.preguntados.analytics.lives;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class OpenPopupLivesEvent extends CommonBaseEvent {

    public static final String FROM_STATS_BAR = "stats_bar";
    public static final String FROM_PLAY = "play";

    public OpenPopupLivesEvent() {
        setEventId("open_popup_lives");
    }

    public void setFrom(String from) {
        setParameter("from", from);
    }

}
