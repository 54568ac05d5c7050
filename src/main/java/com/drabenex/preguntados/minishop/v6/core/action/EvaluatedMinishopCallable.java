/*
 * Wraps an already computed minishop-and-products pair in a Callable so Maybe.fromCallable can
 * emit it unchanged; call does no work and returns the same pair each time.
 */
package com.drabenex.preguntados.minishop.v6.core.action;

import com.drabenex.preguntados.minishop.v6.core.domain.Product;
import com.drabenex.preguntados.minishop.v6.core.domain.info.MinishopInfo;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

final class EvaluatedMinishopCallable implements Callable<Pair<MinishopInfo, List<Product>>> {
    private final Pair<MinishopInfo, List<Product>> minishopData;

    @Override
    public final Pair<MinishopInfo, List<Product>> call() {
        return this.minishopData;
    }

    /**
     * The unchecked cast only narrows the wildcard list type; generic types are erased, so nothing
     * is checked at runtime.
     */
    @SuppressWarnings("unchecked")
    EvaluatedMinishopCallable(Pair<MinishopInfo, ? extends List<Product>> minishopData) {
        this.minishopData = (Pair<MinishopInfo, List<Product>>) minishopData;
    }
}
