/*
 * Reports whether minishop v2 is on by asking ToggleService about the is_minishop_v2_enabled
 * toggle.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.extrachance.core.service.ToggleService;

import kotlin.jvm.internal.Intrinsics;

public final class IsMinishopV2Enabled {

    private final ToggleService toggleService;

    public IsMinishopV2Enabled(ToggleService toggleService) {
        Intrinsics.checkParameterIsNotNull(toggleService, "toggleService");
        this.toggleService = toggleService;
    }

    /**
     * Every call queries the service again, so the result follows later changes to the toggle.
     */
    public final boolean invoke() {
        return toggleService.isEnabled("is_minishop_v2_enabled");
    }
}
