/*
 * Immutable shop offer made of a product list, a segment and an optional remaining time. The
 * constructor rejects a null list or segment, stores all three values and then validates them. It
 * throws InvalidMiniShopException when the list is empty or the remaining time is negative.
 */
package com.drabenex.preguntados.minishop.v1.core.domain;

import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.InvalidMiniShopException;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MiniShop {

    private final Long remainingTime;
    private final List<Product> products;
    private final Segment segment;

    public MiniShop(List<Product> products, Segment segment, Long remainingTime) throws InvalidMiniShopException {
        Intrinsics.checkParameterIsNotNull(products, "products");
        Intrinsics.checkParameterIsNotNull(segment, "segment");
        this.products = products;
        this.segment = segment;
        this.remainingTime = remainingTime;
        validateMiniShop();
    }

    private final void validateMiniShop() throws InvalidMiniShopException {
        if (this.products.isEmpty()) {
            throw new InvalidMiniShopException();
        } else {
            Long remainingTime = this.remainingTime;
            // A null remaining time passes, and so does zero; only values below zero, such as -1,
            // are rejected.
            if (remainingTime != null && remainingTime < 0) {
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
