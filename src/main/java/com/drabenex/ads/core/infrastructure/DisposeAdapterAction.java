package com.drabenex.ads.core.infrastructure;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Stateless action passed to forEachNode that disposes each link's adapter. One shared INSTANCE
 * serves all callers.
 */
final class DisposeAdapterAction extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final DisposeAdapterAction INSTANCE;

    public final void disposeLink(AdWaterfallNode it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        it.getAdapter().dispose();
    }

    public Object invoke(Object link) {
        this.disposeLink((AdWaterfallNode)link);
        return Unit.INSTANCE;
    }

    DisposeAdapterAction() {
        super(1);
    }

    static {
        DisposeAdapterAction instance = new DisposeAdapterAction();
        INSTANCE = instance;
    }
}
