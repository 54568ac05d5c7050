/*
 * Implements the tournament summary request for a user and battleground by passing both ids
 * directly to the Retrofit client. Its Observable is returned as is, so any errors, threading and
 * emissions come entirely from that client call.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action.tournament;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament.RequestTournamentSummaryAction;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentSummaryResponse;
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient;

public class RetrofitRequestTournamentSummaryAction implements RequestTournamentSummaryAction {

  private RetrofitPreguntadosClient client;

  public RetrofitRequestTournamentSummaryAction(RetrofitPreguntadosClient client) {
    this.client = client;
  }

  @Override
  public Observable<TournamentSummaryResponse> build(long userId, long battlegroundId) {
    return client.requestTournamentSummary(userId, battlegroundId);
  }
}
