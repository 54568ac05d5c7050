/*
 * Answers whether a toggle key is enabled by looking it up in the anonymous toggles service,
 * passing false as the second argument; the package-private constructor limits creation to this
 * package.
 */
package com.drabenex.tools.social.facebook;

import com.drabenex.preguntados.toggles.domain.service.AnonymousTogglesService;

public class FacebookPermissionToggleService {

    private final AnonymousTogglesService togglesService;

    FacebookPermissionToggleService(AnonymousTogglesService togglesService) {
        this.togglesService = togglesService;
    }

    public boolean isEnabled(String toggleKey) {
        return togglesService.find(toggleKey, false).isEnabled();
    }
}
