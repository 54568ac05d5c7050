/*
 * Reports whether the single-mode missions v3 toggle is on. It asks TogglesService on every call
 * and passes false as the toggle's default value.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.services;

import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public final class MissionsToggleService {

    private final TogglesService togglesService;

    public MissionsToggleService(TogglesService togglesService) {
        this.togglesService = togglesService;
    }

    public final boolean isV3Enabled() {
        return togglesService.find("is_single_mode_mission_v3_enabled", false).isEnabled();
    }
}
