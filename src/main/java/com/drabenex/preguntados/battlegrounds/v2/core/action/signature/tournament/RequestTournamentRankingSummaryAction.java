/*
 * Requests a user's tournament ranking summary for one battleground, delivered as an RxJava
 * Observable.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentRankingSummaryResponse;

public interface RequestTournamentRankingSummaryAction {
  Observable<TournamentRankingSummaryResponse> build(long userId, long battlegroundId);
}
