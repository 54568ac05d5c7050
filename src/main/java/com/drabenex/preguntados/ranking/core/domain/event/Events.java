/*
 * Event names. TriviathonEventsFilter compares TRIVIATHON_MISSION_COMPLETED.name() with
 * RankingPointsEvent names.
 */
package com.drabenex.preguntados.ranking.core.domain.event;

public enum Events {
    DAILY_QUESTION_ANSWER,
    CLASSIC_GAME_WON,
    TRIVIATHON_MISSION_COMPLETED,
    SURVIVAL_GAME_WON,
    MISSION_TASK_COMPLETED,
    FIRST_JOIN
}
