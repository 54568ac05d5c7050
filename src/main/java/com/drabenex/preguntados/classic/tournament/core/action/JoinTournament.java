/*
 * Joins the tournament through the service and records the returned finish date as the expiration
 * date, which IsTournamentInProgress later compares against the clock.
 */
package com.drabenex.preguntados.classic.tournament.core.action;

import com.drabenex.preguntados.classic.tournament.core.domain.ExpirationDateRepository;
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.core.domain.service.TournamentService;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public final class JoinTournament {

    private final TournamentService tournamentService;
    private final ExpirationDateRepository expirationDateRepository;

    public JoinTournament(TournamentService tournamentService, ExpirationDateRepository expirationDateRepository) {
        this.tournamentService = tournamentService;
        this.expirationDateRepository = expirationDateRepository;
    }

    public final Single<TournamentSummary> invoke() {

        // Unlike GetTournamentSummary, the date is stored without checking the summary status; the
        // put runs only on success and only once the returned Single is subscribed.
        Single<TournamentSummary> joinResult = tournamentService.join().doOnSuccess(new Consumer<TournamentSummary>() {
            @Override
            public final void accept(TournamentSummary result) {
                expirationDateRepository.put(result.getFinishDate());
            }
        });

        return joinResult;
    }
}
