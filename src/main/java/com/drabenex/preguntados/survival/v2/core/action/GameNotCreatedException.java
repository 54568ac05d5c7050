/*
 * Unchecked error raised when a game lookup finds no stored game.
 */
package com.drabenex.preguntados.survival.v2.core.action;

public final class GameNotCreatedException extends RuntimeException {
}
