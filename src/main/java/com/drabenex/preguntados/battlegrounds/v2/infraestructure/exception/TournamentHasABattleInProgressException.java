/*
 * Unchecked marker exception with no fields and only the implicit no-argument constructor.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.exception;

public class TournamentHasABattleInProgressException extends RuntimeException {
}
