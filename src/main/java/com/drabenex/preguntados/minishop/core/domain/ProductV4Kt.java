/*
 * Tests whether a value lies in [0, 1): 0.5 passes, and 1.0 fails.
 */
package com.drabenex.preguntados.minishop.core.domain;

public final class ProductV4Kt {

    static final boolean isInUnitRange(double value) {
        return 0 <= value && value < 1;
    }
}
