/*
 * Fetches the tournament summary and, when the tournament is in progress, stores its finish date
 * in the expiration repository, so IsTournamentInProgress can answer later from that date and the
 * clock without fetching again.
 */
package com.drabenex.preguntados.classic.tournament.core.action;

import com.drabenex.preguntados.classic.tournament.core.domain.ExpirationDateRepository;
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.core.domain.service.TournamentService;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public final class GetTournamentSummary {

    private final TournamentService tournamentService;
    private final ExpirationDateRepository expirationDateRepository;

    public GetTournamentSummary(TournamentService tournamentService, ExpirationDateRepository expirationDateRepository) {
        this.tournamentService = tournamentService;
        this.expirationDateRepository = expirationDateRepository;
    }

    public final Single<TournamentSummary> invoke() {
        // The store runs in doOnSuccess, so it happens only when the Single succeeds and only once
        // it is subscribed; an error leaves the previously stored date untouched.
        Single<TournamentSummary> result = this.tournamentService.findSummary().doOnSuccess(new Consumer<TournamentSummary>() {
            @Override
            public final void accept(TournamentSummary summary) {
                // Summaries in any other status do not clear the stored date here, so an earlier
                // finish date stays until something overwrites it.
                if (summary.getStatus() == TournamentSummary.Status.IN_PROGRESS) {
                    expirationDateRepository.put(summary.getFinishDate());
                }
            }
        });
        return result;
    }
}
