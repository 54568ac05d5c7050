/*
 * Decides whether the premium roulette shows by reading a feature toggle whose key depends on
 * whether the app is the pro edition.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action;

import com.drabenex.preguntados.bonusroulette.v2.core.service.AppVersionService;
import com.drabenex.preguntados.bonusroulette.v2.core.service.ToggleService;

import kotlin.jvm.internal.Intrinsics;

public final class ShouldShowPremiumRoulette {
    private final AppVersionService appVersionService;
    private final ToggleService toggleService;

    public ShouldShowPremiumRoulette(ToggleService toggleService, AppVersionService appVersionService) {
        Intrinsics.checkNotNullParameter(toggleService, "toggleService");
        Intrinsics.checkNotNullParameter(appVersionService, "appVersionService");
        this.toggleService = toggleService;
        this.appVersionService = appVersionService;
    }

    /**
     * Anything that is not pro counts as "lite".
     */
    private final String appVersionSuffix() {
        return this.appVersionService.isPro() ? "pro" : "lite";
    }

    public final boolean invoke() {
        // A pro build checks "is_premium_roulette_pro_enabled" and any other build checks
        // "is_premium_roulette_lite_enabled"; the toggle's answer is returned as is.
        return this.toggleService.isEnabled("is_premium_roulette_" + appVersionSuffix() + "_enabled");
    }
}
