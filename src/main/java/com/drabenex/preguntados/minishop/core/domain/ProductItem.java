package com.drabenex.preguntados.minishop.core.domain;

import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidProductItemException;

import kotlin.jvm.internal.Intrinsics;

/**
 * ProductItem represents an item of a product.
 *
 * @property (type)   the type of the item
 * @property (amount) the quantity of the item
 */

public final class ProductItem {

    private final int amount;
    private final ProductItemType type;

    public ProductItem(int amount, ProductItemType type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.amount = amount;
        this.type = type;
        this.validate();
    }

    /**
     * Zero amounts are accepted; only negative amounts are rejected.
     */
    private final void validate() {
        if (this.amount < 0) {
            // sneakyThrow never returns; the throw keyword only lets this method end without a
            // normal path, so InvalidProductItemException surfaces undeclared.
            throw sneakyThrow(new InvalidProductItemException());
        }
    }

    public final int getAmount() {
        return this.amount;
    }

    public final ProductItemType getType() {
        return this.type;
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
