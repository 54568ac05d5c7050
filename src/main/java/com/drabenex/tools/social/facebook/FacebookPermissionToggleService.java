package com.drabenex.tools.social.facebook;

import com.drabenex.preguntados.toggles.domain.service.TogglesService;

public class FacebookPermissionToggleService {

    private final TogglesService togglesService;

    FacebookPermissionToggleService(TogglesService togglesService) {
        this.togglesService = togglesService;
    }

    public boolean isEnabled(String toggleKey) {
        // Reads the toggle without the cache on every call, passing false as the default.
        return togglesService.findUncached(toggleKey, false).isEnabled();
    }
}
