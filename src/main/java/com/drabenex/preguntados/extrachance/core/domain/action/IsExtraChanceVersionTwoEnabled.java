/*
 * Reports whether the extra chance v2 feature toggle is on, reading it from the toggle service.
 * findIsEnabled maps the found toggle to its enabled flag, and invoke wraps that stream so
 * subscribers get a value rather than an error.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import kotlin.jvm.internal.Intrinsics;

public final class IsExtraChanceVersionTwoEnabled {

    private final FeatureToggleService toggleService;

    public IsExtraChanceVersionTwoEnabled(FeatureToggleService toggleService) {
        Intrinsics.checkParameterIsNotNull(toggleService, "toggleService");
        this.toggleService = toggleService;
    }

    public final Single<Boolean> invoke() {
        // Errors from findToggle or from the mapping both become false, so a missing or failing
        // toggle counts as disabled.
        Single<Boolean> f = findIsEnabled().onErrorReturn((Function) ErrorToFalse.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(f, "isExtraChanceVersionTwoE… .onErrorReturn { false }");
        return f;
    }

    private final Single<Boolean> findIsEnabled() {
        Single<Boolean> enabled = toggleService.findToggle(Tags.IS_EXTRA_CHANCE_V2_ENABLED.getValue()).map((Function) ToggleIsEnabled.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(enabled, "toggleService.findToggle…lue).map { it.isEnabled }");
        return enabled;
    }
}
