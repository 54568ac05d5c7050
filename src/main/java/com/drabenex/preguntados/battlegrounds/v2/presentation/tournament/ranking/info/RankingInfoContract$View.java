/*
 * View side of the ranking info screen: loading toggles, closing, display of point rewards, and an
 * isActive check that the presenter consults before every view call.
 */
package com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info;

import com.drabenex.preguntados.battlegrounds.v2.core.domain.RankingPointRewards;

public interface RankingInfoContract$View {
  public abstract void showLoading();

  public abstract void hideLoading();

  public abstract void close();

  public abstract boolean isActive();

  public abstract void showPointRewards(RankingPointRewards rankingPointRewards);
}
