package com.drabenex.preguntados.model.battlegrounds.summary.factory;

import com.drabenex.preguntados.model.factory.ModelFactoryException;

/**
 * Thrown by BattleSummaryFactory when the response lacks a mandatory part. The cause keeps the
 * original.
 */
public class InvalidBattleSummaryException extends ModelFactoryException {

    public InvalidBattleSummaryException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
