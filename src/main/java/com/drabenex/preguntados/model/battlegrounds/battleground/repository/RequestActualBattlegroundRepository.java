package com.drabenex.preguntados.model.battlegrounds.battleground.repository;

import c.b.r;

import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;

/**
 * Gives the battleground the user last played, looked up by id.
 */
public interface RequestActualBattlegroundRepository {

    r<Battleground> requestActualBattleground();

}
