/*
 * Unchecked error that carries a message about a mission that cannot be used.
 */
package com.drabenex.preguntados.singlemode.missions.v3.core.domain.exceptions;

public final class InvalidMissionException extends RuntimeException {

    public InvalidMissionException(String message) {
        super(message);
    }
}
