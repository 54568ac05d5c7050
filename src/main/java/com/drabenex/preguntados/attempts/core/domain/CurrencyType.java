/*
 * Single-value enum naming the credits currency used for attempts.
 */
package com.drabenex.preguntados.attempts.core.domain;

public enum CurrencyType {
    CREDITS
}
