/*
 * Handles the end of a season by reading the current ranking, saving its finish date in the
 * end-season date store and then sending a SeasonEndEvent through the ranking events service. The
 * saved date is what VerifySeasonEnd compares against: once the stored date equals the ranking's
 * finish date, its invoke returns false for that season.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.core.repository.EndSeasonDateRepository;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingRepository;
import com.drabenex.preguntados.ranking.core.service.RankingEvents;

public final class ShowEndSeason {
    private final RankingEvents<SeasonEndEvent> rankingEvents;
    private final RankingRepository rankingRepository;
    private final EndSeasonDateRepository endSeasonDateRepository;

    public ShowEndSeason(RankingEvents<SeasonEndEvent> rankingEvents,
                         RankingRepository rankingRepository,
                         EndSeasonDateRepository endSeasonDateRepository) {
        this.rankingEvents = rankingEvents;
        this.rankingRepository = rankingRepository;
        this.endSeasonDateRepository = endSeasonDateRepository;
    }

    private void storeEndDate(Ranking ranking) {
        endSeasonDateRepository.put(ranking.getFinishDate());
    }

    /**
     * If the repository returns no ranking, this throws RankingNotFoundException before anything
     * is written or notified. When a ranking exists, the finish date is written before notify is
     * called, so the date is in the store by the time the event is sent.
     */
    public void invoke() {
        Ranking ranking = rankingRepository.find();
        if (ranking == null) throw new RankingNotFoundException();
        storeEndDate(ranking);
        rankingEvents.notify(new SeasonEndEvent());
    }
}
