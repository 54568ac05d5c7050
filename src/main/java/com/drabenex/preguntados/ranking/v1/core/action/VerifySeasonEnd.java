/*
 * Decides whether a season end should be reported. It returns true only when a ranking is stored,
 * the clock's current time is strictly past the ranking's finish date, and that finish date
 * differs from the end date last recorded, which ShowEndSeason writes. With no ranking stored it
 * returns false.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.clock.ClockService;
import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v1.core.repository.EndSeasonDateRepository;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingRepository;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public final class VerifySeasonEnd {
    private final ClockService clockService;
    private final RankingRepository rankingRepository;
    private final EndSeasonDateRepository endSeasonDateRepository;

    public VerifySeasonEnd(ClockService clockService, RankingRepository rankingRepository,
                           EndSeasonDateRepository endSeasonDateRepository) {
        Intrinsics.checkParameterIsNotNull(clockService, "clockService");
        Intrinsics.checkParameterIsNotNull(rankingRepository, "rankingRepository");
        Intrinsics.checkParameterIsNotNull(endSeasonDateRepository, "endSeasonDateRepository");
        this.clockService = clockService;
        this.rankingRepository = rankingRepository;
        this.endSeasonDateRepository = endSeasonDateRepository;
    }

    /**
     * The comparison is strict. With a finish date of 20:00:05, a current time of exactly 20:00:05
     * gives compareTo 0 and is not past, while 20:00:06 gives a positive result.
     */
    private boolean isPastFinishDate(Ranking ranking) {
        return getCurrentTime().compareTo(ranking.getFinishDate()) > 0;
    }

    /**
     * A missing recorded end date counts as changed, so the first ended season is reported. Once
     * ShowEndSeason stores an equal instant, the result becomes false.
     */
    private boolean isEndDateChanged(Ranking ranking) {
        AbstractInstant instant = endSeasonDateRepository.find();
        if (instant != null) {
            return !instant.isEqual(ranking.getFinishDate());
        }
        return true;
    }

    private boolean isSeasonEnded(Ranking ranking) {
        return ranking != null && isPastFinishDate(ranking);
    }

    public final boolean invoke() {
        Ranking ranking = rankingRepository.find();
        if (isSeasonEnded(ranking)) {
            if (ranking == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (isEndDateChanged(ranking)) {
                return true;
            }
        }
        return false;
    }

    private DateTime getCurrentTime() {
        return clockService.getClock().now();
    }
}
