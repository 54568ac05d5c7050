/*
 * Unchecked exception raised when the player's or the opponent's team cannot be resolved.
 */
package com.drabenex.preguntados.teamrush.v1.core.service.team.exception;

public final class TeamNotFoundException extends RuntimeException {
}
