/*
 * The initial refresh callback held by RankingModuleV2 until a fragment registers its own. Its
 * body is empty, so a refresh that happens before registration has no effect.
 */
package com.drabenex.preguntados.ranking.v2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DefaultRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultRefreshAction INSTANCE = new DefaultRefreshAction();

    DefaultRefreshAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        onRefresh();
        return Unit.INSTANCE;
    }

    public final void onRefresh() {
    }
}
