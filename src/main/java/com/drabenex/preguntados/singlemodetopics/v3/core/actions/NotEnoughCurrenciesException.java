/*
 * Raised when a price exceeds the balance held in its currency.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

public final class NotEnoughCurrenciesException extends Throwable {
}
