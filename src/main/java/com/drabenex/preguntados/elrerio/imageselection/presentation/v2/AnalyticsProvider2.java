/*
 * Stateless singleton supplier that fetches the ElreRioAnalytics tracker from ElreRioModule's
 * provider each time it is invoked; the fragment wraps it in a lazy delegate, so in practice the
 * lookup happens on first use only.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v2;

import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AnalyticsProvider2 extends Lambda<ElreRioAnalytics> implements Function0<ElreRioAnalytics> {
    public static final AnalyticsProvider2 INSTANCE = new AnalyticsProvider2();

    AnalyticsProvider2() {
        super(0);
    }

    @Override
    public final ElreRioAnalytics invoke() {
        return ElreRioModule.INSTANCE.getProvider().provideElreRioAnalytics();
    }
}
