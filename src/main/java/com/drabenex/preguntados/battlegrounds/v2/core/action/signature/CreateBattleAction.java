/*
 * Declares how a battle is created for a user from a creation request, with the resulting battle
 * delivered as an RxJava Observable.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action.signature;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.CreateBattleRequestDTO;

public interface CreateBattleAction {
  Observable<BattleDTO> build(long userId, CreateBattleRequestDTO createBattleRequestDTO);
}
