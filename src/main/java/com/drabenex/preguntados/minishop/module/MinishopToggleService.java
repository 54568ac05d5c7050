/*
 * Implements the minishop ToggleService by looking up two named toggles in TogglesService. Each
 * toggle defaults to disabled when it is not found.
 */
package com.drabenex.preguntados.minishop.module;

import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.Intrinsics;

public final class MinishopToggleService implements ToggleService {
    private final TogglesService service;

    public MinishopToggleService(TogglesService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        this.service = service;
    }

    @Override
    public boolean isDynamicFeatureAssetEnabled() {
        return service.find("is_asset_minishop_enabled", false).isEnabled();
    }

    /**
     * ProductResolver uses this to choose between building a ProductV5 and a ProductV4.
     */
    @Override
    public boolean isMinishopV5Enabled() {
        return service.find("is_minishop_v5_enabled", false).isEnabled();
    }
}
