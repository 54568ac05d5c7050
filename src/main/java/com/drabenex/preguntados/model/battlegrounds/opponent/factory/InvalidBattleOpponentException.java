/*
 * Signals that a BattleOpponent could not be built from its DTO; the two-argument form keeps the
 * underlying failure as cause.
 */
package com.drabenex.preguntados.model.battlegrounds.opponent.factory;

import com.drabenex.preguntados.model.factory.ModelFactoryException;

public class InvalidBattleOpponentException extends ModelFactoryException {

    public InvalidBattleOpponentException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidBattleOpponentException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
