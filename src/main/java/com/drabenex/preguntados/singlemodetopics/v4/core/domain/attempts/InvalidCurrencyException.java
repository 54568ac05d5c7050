package com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts;

/**
 * A renewal price whose currency names no Currency constant.
 */
public final class InvalidCurrencyException extends Throwable {
}
