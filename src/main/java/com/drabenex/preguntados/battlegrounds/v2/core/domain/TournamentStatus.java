/*
 * String constants naming tournament statuses, kept in source only. FinishedTournament accepts
 * only LOST, CONSOLATION_PRIZE and WON as finish statuses.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TournamentStatus {
  String NEW = "NEW";
  String IN_PROGRESS = "IN_PROGRESS";
  String WON = "WON";
  String LOST = "LOST";
  String CONSOLATION_PRIZE = "CONSOLATION_PRIZE";
  String CONSOLATION_PRIZE_ERROR = "CONSOLATION_PRIZE_ERROR";
  String LOST_ERROR = "LOST_ERROR";

}
