/*
 * Contract for starting a new battle in a given language on a battleground, delivered as an
 * Observable of Battle.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.create;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;

public interface CreateBattleRepository {

    Observable<Battle> createNewBattle(String language, Battleground battleground);
}
