/*
 * Rx function that pairs a fixed minishop info, given at construction, with each product list it
 * receives, so the info travels alongside the products down the chain.
 */
package com.drabenex.preguntados.minishop.v2.core.action;

import com.drabenex.preguntados.minishop.v2.core.domain.Product;
import com.drabenex.preguntados.minishop.v2.core.domain.info.MinishopInfo;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.List;

final class MinishopPairMapper<T, R> implements Function<List<Product>, Pair<MinishopInfo, List<Product>>> {
    final MinishopInfo minishop;

    MinishopPairMapper(MinishopInfo minishopInfo) {
        this.minishop = minishopInfo;
    }

    @Override
    public final Pair<MinishopInfo, List<Product>> apply(List<Product> list) {
        return TuplesKt.to(this.minishop, list);
    }
}
