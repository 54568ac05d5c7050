/*
 * Declares no members; the contract lives in the separate $Presenter and $View interfaces.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking;

public interface RankingBattleResultContract {

}
