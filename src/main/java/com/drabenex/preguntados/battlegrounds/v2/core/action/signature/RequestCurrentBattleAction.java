/*
 * Requests the current battle status for a user, delivered as an RxJava Observable.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action.signature;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.CurrentBattleStatusDTO;

public interface RequestCurrentBattleAction {
  Observable<CurrentBattleStatusDTO> build(long userId);
}
