/*
 * Analytics event with id "duel_created" whose setters store the duel type, the number of invited
 * players and the country as string parameters.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class DuelCreatedEvent extends CommonBaseEvent {


    /**
     * Values for setType, which itself stores any string without checking.
     */
    public static final String NORMAL_DUEL = "normal";
    public static final String RANDOM_DUEL = "aleatorio";

    public DuelCreatedEvent() {
        super();
        setEventId("duel_created");
    }

    public void setType(String type) {
        setParameter("type", type);
    }

    public void setInvited(int players) {
        // For example, 3 is stored as the text "3" under the key "invitados".
        setParameter("invitados", String.valueOf(players));
    }

    public void setCountry(String countryCode) {
        setParameter("country", countryCode);
    }
}
