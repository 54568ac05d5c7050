/*
 * Checked throwable raised when a response names no known Currency.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.domain;

public final class InvalidCurrencyException extends Throwable {}
