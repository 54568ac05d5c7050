package com.drabenex.preguntados.classic.tournament.core.action;

import com.drabenex.preguntados.classic.tournament.core.domain.service.TournamentService;

import k.a.b;

/**
 * Collects the reward, handing the service result back unchanged.
 */
public final class CollectReward {
    private final TournamentService tournamentService;

    public CollectReward(TournamentService tournamentService) {
        this.tournamentService = tournamentService;
    }

    public final b invoke() {

        return this.tournamentService.collectReward();
    }
}
