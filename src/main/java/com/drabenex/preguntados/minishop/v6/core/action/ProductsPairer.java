/*
 * Map function that attaches one fixed minishop description to each product list it receives,
 * producing the Pair the later steps take; the same description instance is reused on every call.
 */
package com.drabenex.preguntados.minishop.v6.core.action;

import com.drabenex.preguntados.minishop.v6.core.domain.Product;
import com.drabenex.preguntados.minishop.v6.core.domain.info.MinishopInfo;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs the retrieved minishop with the retrieved products.
 */
final class ProductsPairer<T, R> implements Function<List<Product>, Pair<MinishopInfo, List<Product>>> {
    private final MinishopInfo minishop;

    @Override
    public final Pair<MinishopInfo, List<Product>> apply(List<Product> products) {
        // A null list fails here with an exception before any pairing happens.
        Intrinsics.checkParameterIsNotNull(products, "products");
        return TuplesKt.to(this.minishop, products);
    }

    ProductsPairer(MinishopInfo minishop) {
        this.minishop = minishop;
    }
}
