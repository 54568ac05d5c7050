/*
 * Declares the tracking calls of the ranking feature: a feature button click, the info-points and
 * season-end pop-up views, joining, collecting with its points, tier and score, each new ranking
 * points event, and errors given as free text.
 */
package com.drabenex.preguntados.ranking.core.tracking;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.domain.position.Score;
import com.drabenex.preguntados.ranking.core.domain.tier.Tier;

public interface RankingAnalytics {

    void trackClickFeatureButton();

    void trackShowInfoPoints();

    void trackCollect(long points, Tier tier, Score score);

    void trackNewRankingPointsEvent(RankingPointsEvent event);

    void trackShowSeasonEndPopUp();

    void trackJoin();

    void trackError(String error);
}
