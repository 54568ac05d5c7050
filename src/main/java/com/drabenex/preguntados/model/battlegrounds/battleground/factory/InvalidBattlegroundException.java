package com.drabenex.preguntados.model.battlegrounds.battleground.factory;

import com.drabenex.preguntados.model.factory.ModelFactoryException;

/**
 * Thrown by BattlegroundFactory when a battleground from the server fails validation.
 */
public class InvalidBattlegroundException extends ModelFactoryException {

    public InvalidBattlegroundException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidBattlegroundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
