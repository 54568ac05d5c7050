/*
 * Error raised by actions when the game repository holds no game.
 */
package com.drabenex.preguntados.survival.v1.core.action;

public final class GameNotCreatedException extends RuntimeException {
}
