/*
 * Exposes the tournament service's dismiss call as a standalone action returning its Completable.
 */
package com.drabenex.preguntados.classic.tournament.core.action;

import com.drabenex.preguntados.classic.tournament.core.domain.service.TournamentService;

import io.reactivex.Completable;

public final class DismissTournament {

    private final TournamentService tournamentService;

    public DismissTournament(TournamentService tournamentService) {
        this.tournamentService = tournamentService;
    }

    /**
     * No scheduling or side effects are added here; threading is left to the caller, for example
     * through onDefaultSchedulers.
     */
    public final Completable invoke() {

        return tournamentService.dismiss();
    }
}
