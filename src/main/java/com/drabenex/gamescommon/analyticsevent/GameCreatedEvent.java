package com.drabenex.gamescommon.analyticsevent;

import com.drabenex.gamescommon.language.Language;

import java.util.Locale;

/**
 * A new game was asked for: its language (the code in lower case) and the kind of opponent.
 */
public class GameCreatedEvent extends CommonBaseEvent {

    public GameCreatedEvent() {
        setEventId("game_created");
    }

    public void setLang(Language language) {
        setParameter("lang", language == null ? null : language.name().toLowerCase(Locale.US));
    }

    public void setOpponent(String opponent) {
        setParameter("opponent", opponent);
    }
}
