/*
 * Implements the tournament ranking summary request by handing the user id and battleground id
 * straight to the Retrofit client. The Observable the client returns is passed back unchanged. No
 * caching, mapping, threading or error handling is added here, so callers see exactly what the
 * client call produces.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action.tournament;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament.RequestTournamentRankingSummaryAction;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentRankingSummaryResponse;
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient;

public class RetrofitRequestTournamentRankingSummaryAction
    implements RequestTournamentRankingSummaryAction {

  private final RetrofitPreguntadosClient client;

  public RetrofitRequestTournamentRankingSummaryAction(RetrofitPreguntadosClient client) {
    this.client = client;
  }

  @Override
  public Observable<TournamentRankingSummaryResponse> build(long userId, long battlegroundId) {
    return client.requestTournamentRankingSummaryResponse(userId, battlegroundId);
  }
}
