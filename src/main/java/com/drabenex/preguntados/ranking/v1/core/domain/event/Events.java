/*
 * Closed set of event names that can earn ranking points.
 */
package com.drabenex.preguntados.ranking.v1.core.domain.event;

public enum Events {
  DAILY_QUESTION_ANSWER,
  CLASSIC_GAME_WON,
  TRIVIATHON_MISSION_COMPLETED,
  SURVIVAL_GAME_WON,
  MISSION_TASK_COMPLETED,
  FIRST_JOIN,
  TOPIC_CATEGORY_COMPLETED
}
