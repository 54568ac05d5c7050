/*
 * Unchecked exception thrown by NewRoomStatus when the player has no team.
 */
package com.drabenex.preguntados.teamrush.v1.core.exception;

public final class PlayerIsNotInATeamException extends RuntimeException {
}
