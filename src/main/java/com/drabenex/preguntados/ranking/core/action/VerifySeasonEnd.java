/*
 * Decides whether the season-end flow should run. It returns true only when a ranking exists, the
 * injected clock's current time is strictly after the ranking's finish date, and that finish date
 * differs from the one in the end-season date store. Once ShowEndSeason has stored the date, the
 * same finished season is not reported again.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.clock.ClockService;
import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.core.repository.EndSeasonDateRepository;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingRepository;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public final class VerifySeasonEnd {
    private final ClockService clockService;
    private final RankingRepository rankingRepository;
    private final EndSeasonDateRepository endSeasonDateRepository;

    public VerifySeasonEnd(ClockService clockService,
                           RankingRepository rankingRepository,
                           EndSeasonDateRepository endSeasonDateRepository) {
        this.clockService = clockService;
        this.rankingRepository = rankingRepository;
        this.endSeasonDateRepository = endSeasonDateRepository;
    }

    private boolean isAfterSeasonEnd(Ranking ranking) {
        // compareTo greater than zero means strictly after, so at exactly the finish instant this
        // is still false.
        return now().compareTo(ranking.getFinishDate()) > 0;
    }

    // True when the stored end date is missing or differs from the ranking's finish date.
    private boolean isEndDateChanged(Ranking ranking) {
        AbstractInstant instant = endSeasonDateRepository.find();
        if (instant != null) {
            // Joda's isEqual compares instants in milliseconds, so the same moment expressed in a
            // different time zone counts as equal.
            return !instant.isEqual(ranking.getFinishDate());
        } else {
            return true;
        }
    }

    private boolean hasSeasonEnded(Ranking ranking) {
        // The null check runs first, so a missing ranking yields false instead of a
        // NullPointerException in isAfterSeasonEnd.
        return ranking != null && isAfterSeasonEnd(ranking);
    }

    public boolean invoke() {
        Ranking ranking = rankingRepository.find();
        // && short-circuits, so the date store is read only after the season has been found to
        // have ended.
        if (hasSeasonEnded(ranking) && isEndDateChanged(ranking)) return true;
        return false;
    }

    private DateTime now() {
        return clockService.getClock().now();
    }
}
