/*
 * Unchecked exception with no message, cause or extra members.
 */
package com.drabenex.preguntados.teamrush.v1.core.exception;

public final class GameNotCreatedException extends RuntimeException {
}
