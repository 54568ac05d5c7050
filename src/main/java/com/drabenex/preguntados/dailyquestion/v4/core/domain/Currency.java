/*
 * Currencies the economy service can be queried for; only credits exist.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain;

public enum Currency {
    CREDITS
}
