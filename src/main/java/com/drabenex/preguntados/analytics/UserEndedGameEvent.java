package com.drabenex.preguntados.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

/**
 * Analytics event for a classic game that ended: why it ended, how many turns were played and how
 * many whole hours it lasted.
 */
public class UserEndedGameEvent extends CommonBaseEvent {

    public UserEndedGameEvent() {
        setEventId("user_ended_game");
    }

    public void setReason(String reason) {
        setParameter("reason", reason);
    }

    public void setTurnsPlayed(Integer turnsPlayed) {
        setParameter("turns_played", String.valueOf(turnsPlayed));
    }

    public void setTimeElapsed(long hours) {
        setParameter("time_elapsed", String.valueOf(hours));
    }
}
