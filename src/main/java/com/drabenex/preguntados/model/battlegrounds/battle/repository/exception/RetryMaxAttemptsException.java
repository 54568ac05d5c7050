package com.drabenex.preguntados.model.battlegrounds.battle.repository.exception;

/**
 * Thrown when a battle request still fails after the last allowed retry.
 */
public class RetryMaxAttemptsException extends RuntimeException {
}
