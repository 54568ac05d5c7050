/*
 * Contract for obtaining the user's current battle as an Observable of Battle.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.get;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.battle.Battle;

public interface GetCurrentBattleRepository {

    Observable<Battle> getActualBattle();

}
