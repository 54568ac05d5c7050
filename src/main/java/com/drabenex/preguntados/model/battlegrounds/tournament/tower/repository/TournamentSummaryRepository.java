/*
 * Contract for obtaining a battleground's tournament summary as an Observable; the API-backed
 * repository and the caching wrapper both implement it.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;

public interface TournamentSummaryRepository {

    Observable<TournamentSummary> getTournamentSummary(TournamentBattleground tournamentBattleground);
}
