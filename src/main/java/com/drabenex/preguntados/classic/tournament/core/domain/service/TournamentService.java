package com.drabenex.preguntados.classic.tournament.core.domain.service;

import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;

import k.a.b;
import k.a.c0;

/**
 * findSummary and join yield summaries whose finish dates the actions store.
 */
public interface TournamentService {

    c0<TournamentSummary> findSummary();

    c0<TournamentSummary> join();

    b dismiss();

    b collectReward();
}
