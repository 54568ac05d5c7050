/*
 * Callable that returns the pair it was built with, unchanged, so that evaluateProducts can emit a
 * non-empty minishop pair through Maybe.fromCallable.
 */
package com.drabenex.preguntados.minishop.v2.core.action;

import com.drabenex.preguntados.minishop.v2.core.domain.Product;
import com.drabenex.preguntados.minishop.v2.core.domain.info.MinishopInfo;

import kotlin.Pair;

import java.util.List;
import java.util.concurrent.Callable;

final class MinishopDataCallable implements Callable<Pair<MinishopInfo, List<Product>>> {
    final Pair minishopData;

    MinishopDataCallable(Pair pair) {
        this.minishopData = pair;
    }

    @Override
    public final Pair<MinishopInfo, List<Product>> call() {
        return this.minishopData;
    }
}
