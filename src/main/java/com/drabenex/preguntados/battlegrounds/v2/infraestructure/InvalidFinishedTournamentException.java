package com.drabenex.preguntados.battlegrounds.v2.infraestructure;

/**
 * A finished tournament of the battlegrounds list that the domain rejected: it is logged and left
 * out of the list.
 */
public class InvalidFinishedTournamentException extends RuntimeException {

    public InvalidFinishedTournamentException(Throwable cause) {
        super(cause);
    }
}
