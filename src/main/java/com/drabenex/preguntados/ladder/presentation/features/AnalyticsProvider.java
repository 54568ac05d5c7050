/*
 * Deferred factory that builds the ladder analytics tracker from the captured context through
 * LadderModule; AvailableFeatureView hands it to a Kotlin lazy, so invoke runs only on first use
 * of the tracker.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import android.content.Context;

import com.drabenex.preguntados.ladder.core.analytics.LadderAnalytics;
import com.drabenex.preguntados.ladder.infrastructure.di.LadderModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AnalyticsProvider extends Lambda<LadderAnalytics> implements Function0<LadderAnalytics> {
    final Context context;

    AnalyticsProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final LadderAnalytics invoke() {
        return LadderModule.INSTANCE.provideLadderAnalytics(this.context);
    }
}
