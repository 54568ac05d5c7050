package com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament;

import c.b.r;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentRankingSummaryResponse;

/**
 * Builds the tournament ranking summary request for a user in one battleground.
 */
public interface RequestTournamentRankingSummaryAction {
  r<TournamentRankingSummaryResponse> build(long userId, long battlegroundId);
}
