/*
 * Signals that a CurrentBattleStatus could not be built from its DTO; the two-argument form keeps
 * the original failure as cause.
 */
package com.drabenex.preguntados.model.battlegrounds.retry.factory;

import com.drabenex.preguntados.model.factory.ModelFactoryException;

public class InvalidCurrentBattleException extends ModelFactoryException {

    public InvalidCurrentBattleException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidCurrentBattleException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
