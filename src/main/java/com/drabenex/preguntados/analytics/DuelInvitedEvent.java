/*
 * Analytics event with id "duel_invited" that records an action and an elapsed time as string
 * parameters on the base event.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class DuelInvitedEvent extends CommonBaseEvent {


    public DuelInvitedEvent() {
        super();
        setEventId("duel_invited");
    }

    public void setAction(String action) {
        setParameter("action", action);
    }

    /**
     * Writes the number's decimal text under the same "action" key as the String overload, so 2
     * becomes "2".
     */
    public void setAction(int action) {
        setParameter("action", String.valueOf(action));
    }

    public void setTimeElapsed(long time) {
        setParameter("time_elapsed", String.valueOf(time));
    }
}
