/*
 * Factory failure carrying a message and, through the second constructor, the underlying exception
 * that BattleStatusUpdateFactory caught during validation.
 */
package com.drabenex.preguntados.model.battlegrounds.update.factory;

import com.drabenex.preguntados.model.factory.ModelFactoryException;

public class InvalidBattleStatusUpdateException extends ModelFactoryException {
    public InvalidBattleStatusUpdateException(String message) {
        super(message);
    }

    public InvalidBattleStatusUpdateException(String message, Throwable cause) {
        super(message, cause);
    }
}
