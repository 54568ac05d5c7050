/*
 * Requests the list of battlegrounds for a user, delivered as an RxJava Observable.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action.signature;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattlegroundsListDTO;

public interface RequestBattlegroundsAction {
  Observable<BattlegroundsListDTO> build(long userId);
}
