/*
 * Empty interface. The versus screen's presenter and view contracts are declared in their own
 * $-named interfaces.
 */
package com.drabenex.preguntados.battlegrounds.tournament.versus;

public interface BattleVersusContract {
}
