package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.Intrinsics;

public final class ABTestService {
    private final TogglesService togglesService;

    public ABTestService(TogglesService togglesService) {
        Intrinsics.checkParameterIsNotNull(togglesService, "togglesService");
        this.togglesService = togglesService;
    }

    /**
     * The new dashboard shows only when the remote toggle "is_new_dashboard_release" reports
     * enabled. false is passed along with the key.
     */
    public final boolean isNewDashboardEnabled() {
        return this.togglesService.find("is_new_dashboard_release", false).isEnabled();
    }

    /**
     * The events of the dashboard show when the placement events toggle, the one the events module
     * reads, reports enabled.
     */
    public final boolean areEventsEnabled() {
        return this.togglesService.find("is_placement_events_enabled", false).isEnabled();
    }
}
