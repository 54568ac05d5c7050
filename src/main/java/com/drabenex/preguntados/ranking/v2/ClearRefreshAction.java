/*
 * A no-argument callback with an empty body. RankingModuleV2 installs it when a fragment
 * unsubscribes from refresh, so later refresh calls run without effect.
 */
package com.drabenex.preguntados.ranking.v2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ClearRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ClearRefreshAction INSTANCE = new ClearRefreshAction();

    ClearRefreshAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        onClear();
        return Unit.INSTANCE;
    }

    public final void onClear() {
    }
}
