/*
 * Answers the placement events check by looking up the is_placement_events_enabled toggle in a
 * TogglesService.
 */
package com.drabenex.preguntados.events.infrastructure.service;

import com.drabenex.preguntados.events.domain.service.ABTestService;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.Intrinsics;

public final class TogglesABTestService implements ABTestService {

    private final TogglesService togglesService;

    public TogglesABTestService(TogglesService togglesService) {
        Intrinsics.checkParameterIsNotNull(togglesService, "togglesService");
        this.togglesService = togglesService;
    }

    @Override
    public boolean isPlacementEventsEnabled() {
       // Passes false with the toggle name and reports the enabled flag of the toggle that find
       // returns.
       return this.togglesService.find("is_placement_events_enabled", false).isEnabled();
    }
}
