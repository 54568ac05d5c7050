/*
 * Decides whether a season end should be signalled. It returns true only when a ranking exists,
 * the clock's current time is strictly after the ranking's finish date, and the stored season end
 * date is missing or differs from that finish date. The current time is read from the clock
 * service on each check.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.clock.ClockService;
import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.repository.EndSeasonDateRepository;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingRepository;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public final class VerifySeasonEnd {

    private final ClockService clockService;
    private final RankingRepository rankingRepository;
    private final EndSeasonDateRepository endSeasonDateRepository;

    public VerifySeasonEnd(ClockService clockService, RankingRepository rankingRepository, EndSeasonDateRepository endSeasonDateRepository) {
        this.clockService = clockService;
        this.rankingRepository = rankingRepository;
        this.endSeasonDateRepository = endSeasonDateRepository;
    }

    private final boolean isAfterFinishDate(Ranking ranking) {
        // The check is strict: at exactly the finish instant, compareTo returns 0 and the result
        // is false.
        return now().compareTo(ranking.getFinishDate()) > 0;
    }

    // True when no season end date is stored or it differs from the ranking's finish date.
    private final boolean isEndDateChanged(Ranking ranking) {
        AbstractInstant endSeasonDate = endSeasonDateRepository.find();
        if (endSeasonDate != null) {
            // isEqual compares instants, so the same moment in a different time zone still counts
            // as unchanged.
            return !endSeasonDate.isEqual(ranking.getFinishDate());
        }
        return true;
    }

    private final boolean isRankingExpired(Ranking ranking) {
        return ranking != null && isAfterFinishDate(ranking);
    }

    private final DateTime now() {
        return this.clockService.getClock().now();
    }

    public final boolean invoke() {
        Ranking ranking = this.rankingRepository.find();
        // Because of short-circuit evaluation, the end-date repository is read only for an expired
        // ranking.
        if (isRankingExpired(ranking) && ranking != null && isEndDateChanged(ranking)) {
            return true;
        }
        return false;
    }
}
