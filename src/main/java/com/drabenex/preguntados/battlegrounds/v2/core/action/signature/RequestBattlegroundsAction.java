package com.drabenex.preguntados.battlegrounds.v2.core.action.signature;

import c.b.r;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattlegroundsListDTO;

/**
 * Builds the request for the battlegrounds list of the given user.
 */
public interface RequestBattlegroundsAction {
  r<BattlegroundsListDTO> build(long userId);
}
