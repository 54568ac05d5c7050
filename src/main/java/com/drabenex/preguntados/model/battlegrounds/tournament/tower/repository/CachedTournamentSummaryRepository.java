package com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;

/**
 * Wraps another repository and keeps the last summary it returns, with its battleground's id.
 */
public class CachedTournamentSummaryRepository implements TournamentSummaryRepository {

    /**
     * Static, so the cached summary is shared by every instance until cleanCache runs; it serves
     * only the battleground whose id is kept with it.
     */
    private static TournamentSummary tournamentSummary;
    private static long tournamentSummaryBattlegroundId;
    private final TournamentSummaryRepository apiTournamentSummaryRepository;

    public CachedTournamentSummaryRepository(TournamentSummaryRepository apiTournamentSummaryRepository) {
        this.apiTournamentSummaryRepository = apiTournamentSummaryRepository;
    }

    @Override
    public Observable<TournamentSummary> getTournamentSummary(TournamentBattleground tournamentBattleground) {

        // A cache hit for the same battleground skips the upstream request and the setInProgress
        // update below.
        if (tournamentSummary != null && tournamentSummaryBattlegroundId == tournamentBattleground.getId())
            return Observable.just(tournamentSummary);

        return apiTournamentSummaryRepository.getTournamentSummary(tournamentBattleground)
                .map(tournamentSummary -> {
                    this.tournamentSummary = tournamentSummary;
                    tournamentSummaryBattlegroundId = tournamentBattleground.getId();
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
