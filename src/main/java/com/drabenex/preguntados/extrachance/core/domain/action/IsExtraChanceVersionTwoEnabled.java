package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.ae;
import c.b.d.g_2;

import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import d.d.b.m;

public final class IsExtraChanceVersionTwoEnabled {

    private final FeatureToggleService toggleService;

    public IsExtraChanceVersionTwoEnabled(FeatureToggleService toggleService) {
        m.b(toggleService, "toggleService");
        this.toggleService = toggleService;
    }

    /**
     * ErrorToFalse answers false for any Throwable, so a failed toggle lookup ends as false rather
     * than an error.
     */
    public final ae<Boolean> invoke() {
        ae<Boolean> f = findIsEnabled().f((g_2) ErrorToFalse.INSTANCE);
        m.a(f, "isExtraChanceVersionTwoE… .onErrorReturn { false }");
        return f;
    }

    private final ae<Boolean> findIsEnabled() {
        // ToggleIsEnabled reduces the found Toggle to its enabled flag.
        ae<Boolean> enabled = toggleService.findToggle(Tags.IS_EXTRA_CHANCE_V2_ENABLED.getValue()).e((g_2) ToggleIsEnabled.INSTANCE);
        m.a(enabled, "toggleService.findToggle…lue).map { it.isEnabled }");
        return enabled;
    }
}
