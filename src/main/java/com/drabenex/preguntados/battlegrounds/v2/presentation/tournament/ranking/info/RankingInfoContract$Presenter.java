/*
 * Presenter side of the ranking info screen; the view calls onViewRelease when it is torn down.
 */
package com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info;

public interface RankingInfoContract$Presenter {
  public abstract void onViewRelease();
}
