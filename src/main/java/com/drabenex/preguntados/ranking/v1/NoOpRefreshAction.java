/*
 * A singleton Kotlin function that does nothing and returns Unit; RankingModuleV1 starts with it
 * as the refresh callback, so refresh() has something to invoke before one is registered.
 */
package com.drabenex.preguntados.ranking.v1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpRefreshAction extends Lambda implements Function0 {
    public static final NoOpRefreshAction INSTANCE = new NoOpRefreshAction();

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    NoOpRefreshAction() {
        super(0);
    }
}
