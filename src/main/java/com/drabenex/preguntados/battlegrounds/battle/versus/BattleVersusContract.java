/*
 * Empty marker interface; its Presenter and View are separate interfaces.
 */
package com.drabenex.preguntados.battlegrounds.battle.versus;

public interface BattleVersusContract {
}
