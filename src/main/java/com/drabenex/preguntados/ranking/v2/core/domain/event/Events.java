/*
 * Event kinds; filters and actions match an event's name against these constants' name() strings.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event;

public enum Events {
    DAILY_QUESTION_ANSWER,
    CLASSIC_GAME_WON,
    TRIVIATHON_MISSION_COMPLETED,
    SURVIVAL_GAME_WON,
    MISSION_TASK_COMPLETED,
    FIRST_JOIN,
    TOPIC_CATEGORY_COMPLETED,
    ELRERIO_GAME_WON,
    TUG_OF_WAR_GAME_WON;
}
