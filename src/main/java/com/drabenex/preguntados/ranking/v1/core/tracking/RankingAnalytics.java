/*
 * Analytics contract that reports ranking user actions, screens shown, errors and newly received
 * points events.
 */
package com.drabenex.preguntados.ranking.v1.core.tracking;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.domain.position.Score;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.Tier;

public interface RankingAnalytics {
  /**
   * Reports the collected points, the tier reached and the player's position as a Score.
   */
  void trackCollect(long points, Tier tier, Score position);

  void trackError(String message);

  void trackJoin();

  void trackShowInfoPoints();

  void trackShowSeasonEndPopUp();

  void trackClickFeatureButton();

  void trackNewRankingPointsEvent(RankingPointsEvent event);
}
