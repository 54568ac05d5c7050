package com.drabenex.preguntados.events.domain.model;

/**
 * The id string differs from the constant name for ELRERIO and LADDER, so name() cannot replace
 * getId().
 */
public enum EventType {

    MISSIONS("MISSIONS"),
    CLASSIC_TOURNAMENT_V1("CLASSIC_TOURNAMENT_V1"),
    SINGLE_MODE_V2("SINGLE_MODE_V2"),
    DAILY_QUESTION_V3("DAILY_QUESTION_V3"),
    SINGLE_MODE_TOPICS_V3("SINGLE_MODE_TOPICS_V3"),
    SINGLE_MODE_TOPICS_V4("SINGLE_MODE_TOPICS_V4"),
    SINGLE_MODE_V2_MISSION_V3("SINGLE_MODE_V2_MISSION_V3"),
    SURVIVAL("SURVIVAL"),
    ELRERIO("PIC_DUEL_V1"),
    TUG_OF_WAR("TUG_OF_WAR"),
    LADDER("LADDER_V1");

    private final String id;

    EventType(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }


}
