/*
 * Supplies all battlegrounds as an Observable of an ordered map from battleground id to
 * battleground.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;

import java.util.LinkedHashMap;

public interface BattlegroundsRepository {

    Observable<LinkedHashMap<Long, Battleground>> requestBattlegrounds();
}
