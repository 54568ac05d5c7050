/*
 * Immutable pair of an item type and an amount. The constructor rejects a null type, then rejects
 * a negative amount.
 */
package com.drabenex.preguntados.minishop.v1.core.domain;

import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.InvalidProductItemException;

import kotlin.jvm.internal.Intrinsics;

public final class ProductItem {

    private final int amount;
    private final ProductItemType type;

    public ProductItem(int amount, ProductItemType type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.amount = amount;
        this.type = type;
        validateProductItem();
    }

    private final void validateProductItem() {
        // Zero is accepted, so an item may grant nothing.
        if (this.amount < 0) {
            // InvalidProductItemException is checked, but this constructor has no throws clause.
            // sneakyThrow rethrows it unchecked, so callers are not forced to catch it. The outer
            // throw only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(new InvalidProductItemException());
        }
    }

    public final int getAmount() {
        return this.amount;
    }

    public final ProductItemType getType() {
        return this.type;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
