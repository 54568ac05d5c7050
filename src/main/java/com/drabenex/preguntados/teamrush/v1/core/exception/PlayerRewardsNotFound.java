/*
 * Unchecked exception thrown by FinishGame when no first reward exists.
 */
package com.drabenex.preguntados.teamrush.v1.core.exception;

public final class PlayerRewardsNotFound extends RuntimeException {
}
