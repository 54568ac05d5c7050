/*
 * Tournament operations as Rx types: fetching the summary and joining both yield a
 * TournamentSummary, while dismiss and collect-reward only signal completion.
 */
package com.drabenex.preguntados.classic.tournament.core.domain.service;

import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface TournamentService {

    Single<TournamentSummary> findSummary();

    Single<TournamentSummary> join();

    Completable dismiss();

    Completable collectReward();
}
