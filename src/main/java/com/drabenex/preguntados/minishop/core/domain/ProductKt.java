/*
 * Tests whether a double lies in the half-open range [0, 1).
 */
package com.drabenex.preguntados.minishop.core.domain;

public final class ProductKt {

    final static boolean isWithinUnitInterval(double value) {
        // Zero passes; one and NaN fail.
        return value >= 0 && value < 1;
    }
}
