/*
 * Error that RenewAttempts emits when the balance is below the price.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.actions;

public final class NotEnoughCurrenciesException extends Throwable {
    public NotEnoughCurrenciesException() {
        super();
    }
}
