/*
 * Empty interface with no members; its Presenter and View contracts are separate types.
 */
package com.drabenex.preguntados.battlegrounds.battle.result;

public interface BattleResultContract {
}
