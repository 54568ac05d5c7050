package com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;

/**
 * Wraps another repository and keeps the first summary it returns.
 */
public class CachedTournamentSummaryRepository implements TournamentSummaryRepository {

    /**
     * Static, so the cached summary is shared by every instance and every battleground until
     * cleanCache runs.
     */
    private static TournamentSummary tournamentSummary;
    private final TournamentSummaryRepository apiTournamentSummaryRepository;

    public CachedTournamentSummaryRepository(TournamentSummaryRepository apiTournamentSummaryRepository) {
        this.apiTournamentSummaryRepository = apiTournamentSummaryRepository;
    }

    @Override
    public Observable<TournamentSummary> getTournamentSummary(TournamentBattleground tournamentBattleground) {

        // A cache hit skips the upstream request and the setInProgress update below.
        if (tournamentSummary != null)
            return Observable.just(tournamentSummary);

        return apiTournamentSummaryRepository.getTournamentSummary(tournamentBattleground)
                .map(tournamentSummary -> {
                    this.tournamentSummary = tournamentSummary;
                    return tournamentSummary;
                })
                .doOnNext(tournamentSummary -> tournamentBattleground.setInProgress(tournamentSummary.isInProgress()));

    }

    /**
     * The next request will fetch again.
     */
    public void cleanCache() {
        tournamentSummary = null;
    }
}
