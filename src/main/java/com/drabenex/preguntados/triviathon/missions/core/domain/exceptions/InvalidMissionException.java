/*
 * Unchecked exception that carries only a caller-supplied message.
 */
package com.drabenex.preguntados.triviathon.missions.core.domain.exceptions;

public final class InvalidMissionException extends RuntimeException {
    public InvalidMissionException(String message) {
        super(message);
    }
}
