/*
 * Fetches all feature toggles from the toggles service, reports them to analytics, and returns
 * them unchanged. Each execute call runs both steps synchronously in that order. A failure while
 * fetching therefore skips tracking, and a failure while tracking keeps the toggles from being
 * returned.
 */
package com.drabenex.preguntados.toggles.domain.action;

import com.drabenex.preguntados.toggles.domain.model.Toggles;
import com.drabenex.preguntados.toggles.domain.service.AnalyticsTracker;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.Intrinsics;

public final class FindTogglesAction {

    private final TogglesService togglesService;
    private final AnalyticsTracker analyticsTracker;

    public FindTogglesAction(TogglesService togglesService, AnalyticsTracker analyticsTracker) {
        Intrinsics.checkParameterIsNotNull(togglesService, "togglesService");
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");
        this.togglesService = togglesService;
        this.analyticsTracker = analyticsTracker;
    }

    public final Toggles execute() {
        Toggles toggles = togglesService.findAll();
        this.analyticsTracker.trackToggles(toggles);
        return toggles;
    }
}
