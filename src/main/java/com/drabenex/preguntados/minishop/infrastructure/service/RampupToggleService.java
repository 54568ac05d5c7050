/*
 * Implements the minishop's ToggleService on top of the shared toggles service. isEnabled looks up
 * the named toggle with find, passing false as the second argument, and returns that toggle's
 * enabled flag.
 */
package com.drabenex.preguntados.minishop.infrastructure.service;

import com.drabenex.preguntados.minishop.core.service.ToggleService;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.Intrinsics;

public final class RampupToggleService implements ToggleService {

    private final TogglesService toggleService;

    public RampupToggleService(TogglesService toggleService) {
        Intrinsics.checkParameterIsNotNull(toggleService, "toggleService");
        this.toggleService = toggleService;
    }


    @Override
    public boolean isEnabled(String toggle) {
        Intrinsics.checkParameterIsNotNull(toggle, "toggle");
        return toggleService.find(toggle, false).isEnabled();
    }
}
