/*
 * Marks the end of a season for the stored ranking. It records the ranking's finish date in the
 * end-season date repository and then notifies SeasonEndEvent observers. Recording that date makes
 * VerifySeasonEnd return false for the same finish date afterwards, until the stored finish date
 * changes.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v1.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v1.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.v1.core.repository.EndSeasonDateRepository;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingRepository;
import com.drabenex.preguntados.ranking.v1.core.service.RankingEvents;

import kotlin.jvm.internal.Intrinsics;

public final class ShowEndSeason {
    private final RankingEvents<SeasonEndEvent> rankingEvents;
    private final RankingRepository rankingRepository;
    private final EndSeasonDateRepository endSeasonDateRepository;

    public ShowEndSeason(RankingEvents<SeasonEndEvent> rankingEvents, RankingRepository rankingRepository,
                         EndSeasonDateRepository endSeasonDateRepository) {
        Intrinsics.checkParameterIsNotNull(rankingEvents, "rankingEvents");
        Intrinsics.checkParameterIsNotNull(rankingRepository, "rankingRepository");
        Intrinsics.checkParameterIsNotNull(endSeasonDateRepository, "endSeasonDateRepository");
        this.rankingEvents = rankingEvents;
        this.rankingRepository = rankingRepository;
        this.endSeasonDateRepository = endSeasonDateRepository;
    }

    private void saveSeasonEndDate(Ranking ranking) {
        endSeasonDateRepository.put(ranking.getFinishDate());
    }

    public final void invoke() {
        Ranking ranking = rankingRepository.find();
        // Without a stored ranking, nothing is saved or notified and the caller receives
        // RankingNotFoundException.
        if (ranking == null) {
            throw new RankingNotFoundException();
        }
        // Saving comes before notifying, so observers run with the date already recorded.
        saveSeasonEndDate(ranking);
        rankingEvents.notify(new SeasonEndEvent());
    }
}
