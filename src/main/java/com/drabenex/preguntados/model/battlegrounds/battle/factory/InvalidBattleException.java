/*
 * The exception BattleFactory throws when a BattleDTO fails validation; it carries the failed
 * check's message and the original exception as its cause.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.factory;

import com.drabenex.preguntados.model.factory.ModelFactoryException;

public class InvalidBattleException extends ModelFactoryException {

    public InvalidBattleException(String message) {
        super(message);
    }

    public InvalidBattleException(String message, Throwable cause) {
        super(message, cause);
    }
}
