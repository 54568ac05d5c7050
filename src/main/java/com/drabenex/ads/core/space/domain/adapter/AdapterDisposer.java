/*
 * A shared one-argument function that disposes the adapter held by an AdapterChainItem.
 * BufferedAdapter passes it to its chain's forEach to dispose every chained adapter.
 */
package com.drabenex.ads.core.space.domain.adapter;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AdapterDisposer extends Lambda implements Function1 {
    public static final AdapterDisposer INSTANCE = new AdapterDisposer();

    AdapterDisposer() {
        super(1);
    }

    public final void disposeAdapter(@NotNull AdapterChainItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        it.getAdapter().dispose();
    }

    /**
     * This is the entry point forEach calls. The item must be an AdapterChainItem, or the cast
     * throws.
     */
    public Object invoke(Object item) {
        this.disposeAdapter((AdapterChainItem) item);
        return Unit.INSTANCE;
    }
}
