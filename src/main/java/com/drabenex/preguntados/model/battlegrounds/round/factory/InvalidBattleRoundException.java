/*
 * Signals that a BattleRound failed validation; the two-argument form, used by BattleRoundFactory,
 * keeps the original failure as cause.
 */
package com.drabenex.preguntados.model.battlegrounds.round.factory;

import com.drabenex.preguntados.model.factory.ModelFactoryException;

public class InvalidBattleRoundException extends ModelFactoryException {

    public InvalidBattleRoundException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidBattleRoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
