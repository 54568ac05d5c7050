/*
 * Requests a user's battle summary, narrowed by a battle status string, as an RxJava Observable.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action.signature;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleSummaryResponse;

public interface RequestBattleSummaryAction {
  Observable<BattleSummaryResponse> build(long userId, String battleStatus);
}
