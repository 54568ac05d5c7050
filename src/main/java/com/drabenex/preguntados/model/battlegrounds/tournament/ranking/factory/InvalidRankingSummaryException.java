package com.drabenex.preguntados.model.battlegrounds.tournament.ranking.factory;

/**
 * Thrown by TournamentRankingSummaryFactory when a ranking summary from the server fails
 * validation or has an unknown status.
 */
public class InvalidRankingSummaryException extends RuntimeException {

    public InvalidRankingSummaryException() {
        super();
    }

    public InvalidRankingSummaryException(Throwable cause) {
        super(cause);
    }
}
