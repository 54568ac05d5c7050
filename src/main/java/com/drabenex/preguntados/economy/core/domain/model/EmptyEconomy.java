/*
 * Economy whose only behaviour is reporting Type.EMPTY; the repository and cache here start with
 * it.
 */
package com.drabenex.preguntados.economy.core.domain.model;

public final class EmptyEconomy implements Economy {
    @Override
    public Type type() {
        return Type.EMPTY;
    }
}
