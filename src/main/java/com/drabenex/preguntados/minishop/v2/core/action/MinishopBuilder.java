/*
 * Callable that builds a Minishop from a pair of minishop info and product list, taking the type,
 * segment and remaining time from the info.
 */
package com.drabenex.preguntados.minishop.v2.core.action;

import com.drabenex.preguntados.minishop.v2.core.domain.Minishop;
import com.drabenex.preguntados.minishop.v2.core.domain.Segment;
import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.InvalidMiniShopException;
import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.InvalidSegmentException;
import com.drabenex.preguntados.minishop.v2.core.domain.info.MinishopInfo;

import kotlin.Pair;

import java.util.List;
import java.util.concurrent.Callable;

final class MinishopBuilder implements Callable<Minishop> {
    final Pair minishopData;

    MinishopBuilder(Pair pair) {
        this.minishopData = pair;
    }

    @Override
    public final Minishop call() throws InvalidMiniShopException, InvalidSegmentException {
        MinishopInfo minishopInfo = (MinishopInfo) this.minishopData.component1();
        // The pair is stored raw, so both parts are cast here. A pair holding other types fails
        // with ClassCastException when call runs.
        return new Minishop(minishopInfo.getType(), (List) this.minishopData.component2(), new Segment(minishopInfo.getSegment()), minishopInfo.getRemainingTime());
    }
}
