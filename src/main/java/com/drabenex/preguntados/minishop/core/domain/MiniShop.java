package com.drabenex.preguntados.minishop.core.domain;

import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidMiniShopException;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A mini shop.
 *
 * @param (products)      contains the list of products that the mini shop will show.
 * @param (segment)       the segment of the mini shop.
 * @param (remainingTime) contains the time that the mini shop is valid.
 */

public final class MiniShop {

    private final List<Product> products;
    private final Segment segment;
    private final Long remainingTime;

    public MiniShop(List<Product> products, Segment segment, Long remainingTime) throws InvalidMiniShopException {
        Intrinsics.checkParameterIsNotNull(products, "products");
        Intrinsics.checkParameterIsNotNull(segment, "segment");
        this.products = products;
        this.segment = segment;
        this.remainingTime = remainingTime;
        // Runs after the fields are assigned because it reads them, so no MiniShop exists with
        // invalid state.
        this.validate();
    }

    private final void validate() throws InvalidMiniShopException {
        // A mini shop needs at least one product.
        if (this.products.isEmpty()) {
            throw new InvalidMiniShopException();
        } else {
            Long remainingTime = this.remainingTime;
            // A null remaining time is accepted and zero is accepted; only negative values are
            // rejected.
            if (remainingTime != null && remainingTime < 0L) {
                throw new InvalidMiniShopException();
            }
        }
    }

    public final List<Product> getProducts() {
        return this.products;
    }

    public final Long getRemainingTime() {
        return this.remainingTime;
    }

    public final Segment getSegment() {
        return this.segment;
    }
}
