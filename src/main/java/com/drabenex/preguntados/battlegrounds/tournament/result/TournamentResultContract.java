/*
 * Empty interface. The result screen's contracts are separate types beside it.
 */
package com.drabenex.preguntados.battlegrounds.tournament.result;

public interface TournamentResultContract {
}
