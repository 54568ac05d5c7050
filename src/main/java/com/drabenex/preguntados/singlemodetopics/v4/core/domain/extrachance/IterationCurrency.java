package com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance;

/**
 * Currencies of an extra chance iteration's costs; CostResponse reads the server's by valueOf.
 */
public enum IterationCurrency {
    COINS, CREDITS
}
