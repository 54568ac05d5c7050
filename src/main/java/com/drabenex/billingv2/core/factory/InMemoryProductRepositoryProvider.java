/*
 * Factory function for the in-memory product repository, passed to ServiceFactory's lazy delegate.
 * The delegate calls it on first access and reuses that instance, so every StoreProductsService
 * built later shares one store.
 */
package com.drabenex.billingv2.core.factory;

import com.drabenex.billingv2.infrastructure.repository.InMemoryProductRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InMemoryProductRepositoryProvider extends Lambda<InMemoryProductRepository> implements Function0<InMemoryProductRepository> {
    public static final InMemoryProductRepositoryProvider INSTANCE = new InMemoryProductRepositoryProvider();

    InMemoryProductRepositoryProvider() {
        super(0);
    }

    @Override
    public final InMemoryProductRepository invoke() {
        return new InMemoryProductRepository();
    }
}
