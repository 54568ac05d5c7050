package com.drabenex.preguntados.battlegrounds.v2.core.action.signature;

import c.b.r;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleSummaryResponse;

/**
 * Builds the battle summary request for a user and one battle status.
 */
public interface RequestBattleSummaryAction {
  r<BattleSummaryResponse> build(long userId, String battleStatus);
}
