/*
 * Unchecked exception thrown by FinishGame when teamScoreFor returns null.
 */
package com.drabenex.preguntados.teamrush.v1.core.exception;

public final class PlayerTeamScoreNotFound extends RuntimeException {
}
