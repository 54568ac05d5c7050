package com.drabenex.preguntados.elrerio.lobby;

import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared INSTANCE is passed to the lazy delegate. ElreRioModule is consulted
 * only when the tracker is first read.
 */
final class ElreRioAnalyticsProvider extends Lambda<ElreRioAnalytics> implements Function0<ElreRioAnalytics> {
    public static final ElreRioAnalyticsProvider INSTANCE = new ElreRioAnalyticsProvider();

    ElreRioAnalyticsProvider() {
        super(0);
    }

    @Override
    public final ElreRioAnalytics invoke() {
        return ElreRioModule.INSTANCE.getProvider().provideElreRioAnalytics();
    }
}
