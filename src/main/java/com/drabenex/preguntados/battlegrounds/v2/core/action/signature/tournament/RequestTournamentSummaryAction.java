package com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament;

import c.b.r;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentSummaryResponse;

/**
 * Builds the tournament summary request for a user in one battleground.
 */
public interface RequestTournamentSummaryAction {
  r<TournamentSummaryResponse> build(long userId, long battlegroundId);
}
