/*
 * Tests the half-open range [0, 1): 0.0 passes, and both 1.0 and −0.1 fail.
 */
package com.drabenex.preguntados.minishop.v2.core.domain;

public final class ProductKt {
    static final boolean isNormalized(double value) {
        return value >= (double) 0 && value < (double) 1;
    }
}
