/*
 * An empty checked Throwable with no message, cause or fields.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.attempts;

public final class NotEnoughCurrenciesException extends Throwable {
}
