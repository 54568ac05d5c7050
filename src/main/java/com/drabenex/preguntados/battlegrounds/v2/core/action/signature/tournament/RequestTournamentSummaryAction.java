/*
 * Requests a user's tournament summary for one battleground, delivered as an RxJava Observable.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentSummaryResponse;

public interface RequestTournamentSummaryAction {
  Observable<TournamentSummaryResponse> build(long userId, long battlegroundId);
}
