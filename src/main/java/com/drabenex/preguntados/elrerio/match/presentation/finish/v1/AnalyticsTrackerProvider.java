package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the ElreRio analytics tracker from ElreRioModule's provider. It feeds the fragment's
 * analyticsTracker lazy property.
 */
final class AnalyticsTrackerProvider extends Lambda<ElreRioAnalytics> implements Function0<ElreRioAnalytics> {
    public static final AnalyticsTrackerProvider INSTANCE = new AnalyticsTrackerProvider();

    AnalyticsTrackerProvider() {
        super(0);
    }

    @Override
    public final ElreRioAnalytics invoke() {
        return ElreRioModule.INSTANCE.getProvider().provideElreRioAnalytics();
    }
}
