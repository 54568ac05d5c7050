/*
 * Assembles the final Minishop from the pair produced by the earlier steps, taking type, segment,
 * remaining time and design from the minishop description and using the product list as given. It
 * runs lazily inside Maybe.fromCallable, so an exception thrown while building the Segment or the
 * Minishop becomes an error of that Maybe instead of escaping to the caller.
 */
package com.drabenex.preguntados.minishop.v6.core.action;

import com.drabenex.preguntados.minishop.v6.core.domain.Minishop;
import com.drabenex.preguntados.minishop.v6.core.domain.Product;
import com.drabenex.preguntados.minishop.v6.core.domain.Segment;
import com.drabenex.preguntados.minishop.v6.core.domain.exceptions.InvalidMiniShopException;
import com.drabenex.preguntados.minishop.v6.core.domain.exceptions.InvalidSegmentException;
import com.drabenex.preguntados.minishop.v6.core.domain.info.MinishopInfo;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

final class MinishopBuilder implements Callable<Minishop> {
    private final Pair<MinishopInfo, List<Product>> minishopData;

    @Override
    public final Minishop call() throws InvalidMiniShopException, InvalidSegmentException {
        MinishopInfo minishop = this.minishopData.component1();
        List<Product> products = this.minishopData.component2();
        return new Minishop(minishop.getType(), products,
                            new Segment(minishop.getSegment()), minishop.getRemainingTime(), minishop.getDesign());
    }

    /**
     * The cast only narrows the wildcard list type; because generics are erased, no check happens
     * at runtime.
     */
    @SuppressWarnings("unchecked")
    MinishopBuilder(Pair<MinishopInfo, ? extends List<Product>> minishopData) {
        this.minishopData = (Pair<MinishopInfo, List<Product>>) minishopData;
    }
}
