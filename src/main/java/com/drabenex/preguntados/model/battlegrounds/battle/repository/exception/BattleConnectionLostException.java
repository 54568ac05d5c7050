package com.drabenex.preguntados.model.battlegrounds.battle.repository.exception;

/**
 * Thrown when the battle is gone from the server while an answer is sent.
 */
public class BattleConnectionLostException extends RuntimeException {
}
