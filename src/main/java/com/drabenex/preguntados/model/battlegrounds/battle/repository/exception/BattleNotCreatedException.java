package com.drabenex.preguntados.model.battlegrounds.battle.repository.exception;

/**
 * Thrown when the server did not create the requested battle.
 */
public class BattleNotCreatedException extends RuntimeException {
}
