/*
 * Exposes the user's current battleground as an Observable of a single Battleground.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;

public interface RequestActualBattlegroundRepository {

    Observable<Battleground> requestActualBattleground();

}
