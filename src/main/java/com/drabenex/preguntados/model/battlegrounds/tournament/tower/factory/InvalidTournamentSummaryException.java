package com.drabenex.preguntados.model.battlegrounds.tournament.tower.factory;

import com.drabenex.preguntados.model.factory.ModelFactoryException;

/**
 * Thrown by TournamentSummaryFactory when a tournament summary from the server fails validation.
 */
public class InvalidTournamentSummaryException extends ModelFactoryException {

    public InvalidTournamentSummaryException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
