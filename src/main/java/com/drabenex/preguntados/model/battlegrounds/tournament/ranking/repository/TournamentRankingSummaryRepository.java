/*
 * Abstraction for getting the RankingSummary of a tournament battleground as an RxJava Observable.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.ranking.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.RankingSummary;

public interface TournamentRankingSummaryRepository {

    Observable<RankingSummary> getTournamentSummary(TournamentBattleground battleground);
}
