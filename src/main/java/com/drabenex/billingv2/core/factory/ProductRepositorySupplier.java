/*
 * Builds a new InMemoryProductRepository whenever invoke is called, packaged as a zero-argument
 * Kotlin function and shared through the single static INSTANCE.
 */
package com.drabenex.billingv2.core.factory;

import com.drabenex.billingv2.infrastructure.repository.InMemoryProductRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProductRepositorySupplier extends Lambda<InMemoryProductRepository> implements Function0<InMemoryProductRepository> {
    public static final ProductRepositorySupplier INSTANCE = new ProductRepositorySupplier();

    @Override // kotlin.jvm.functions.Function0
    public final InMemoryProductRepository invoke() {
        // Each call returns a distinct object, and the supplier keeps no reference to it.
        return new InMemoryProductRepository();
    }

    ProductRepositorySupplier() {
        super(0);
    }
}
