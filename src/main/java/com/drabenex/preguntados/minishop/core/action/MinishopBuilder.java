/*
 * Callable that turns a pair of MinishopInfo and product list into a Minishop, taking type,
 * segment and remaining time from the info.
 */
package com.drabenex.preguntados.minishop.core.action;

import com.drabenex.preguntados.minishop.core.domain.Minishop;
import com.drabenex.preguntados.minishop.core.domain.Segment;
import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidMiniShopException;
import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidSegmentException;
import com.drabenex.preguntados.minishop.core.domain.info.MinishopInfo;

import java.util.concurrent.Callable;

import kotlin.Pair;

final class MinishopBuilder implements Callable<Minishop> {
    final Pair minishopData;

    MinishopBuilder(Pair minishopData) {
        this.minishopData = minishopData;
    }

    @Override
    public final Minishop call() throws InvalidMiniShopException, InvalidSegmentException {
        Pair data = this.minishopData;
        MinishopInfo minishopInfo = (MinishopInfo) data.getFirst();
        java.util.List productsList = (java.util.List) data.getSecond();
        return new Minishop(minishopInfo.getType(), productsList, new Segment(minishopInfo.getSegment()), minishopInfo.getRemainingTime());
    }
}
