/*
 * Reads the immersive mode toggle once at construction, passing false as the default, and exposes
 * the cached flag.
 */
package com.drabenex.preguntados.immersive.infrastructure;

import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public final class ABService {

    private final TogglesService togglesService;

    private final boolean immersiveModeEnabled;

    public final boolean isImmersiveModeEnabled() {
        return this.immersiveModeEnabled;
    }

    public ABService(TogglesService togglesService) {
        super();
        this.togglesService = togglesService;
        // Later toggle changes are not seen by this instance; a new ABService must be created to
        // pick them up.
        this.immersiveModeEnabled = this.togglesService.find("is_immersive_mode_enabled", false).isEnabled();
    }
}
