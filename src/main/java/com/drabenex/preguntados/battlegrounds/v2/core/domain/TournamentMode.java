/*
 * String constants naming tournament modes; FinishedTournament accepts only RANKING of the two.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TournamentMode {
  String RANKING = "RANKING";
  String TOWER = "TOWER";
}
