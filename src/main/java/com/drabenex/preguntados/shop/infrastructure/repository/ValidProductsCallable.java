/*
 * Callable that returns the very list reference it was built with, so registerProducts can re-emit
 * the list after shop registration.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import java.util.List;
import java.util.concurrent.Callable;

final class ValidProductsCallable implements Callable {
    final List $valid;

    @Override
    public final List call() {
        return this.$valid;
    }

    ValidProductsCallable(List valid) {
        this.$valid = valid;
    }
}
