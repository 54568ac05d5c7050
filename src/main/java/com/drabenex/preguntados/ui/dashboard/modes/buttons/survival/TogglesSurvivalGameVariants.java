/*
 * Answers two survival game-variant questions by looking up a named toggle in the toggles service
 * on every call, passing false as each toggle's default.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival;

import com.drabenex.preguntados.survival.v2.GameVariants;
import com.drabenex.preguntados.toggles.TogglesModule;

public final class TogglesSurvivalGameVariants implements GameVariants {
    public boolean isPointBoosterEnabled() {
        return TogglesModule.Companion.getTogglesService().find("is_survival_point_booster_enabled", false).isEnabled();
    }

    public boolean isSurvivalUnlimited() {
        return TogglesModule.Companion.getTogglesService().find("is_survival_unlimited_enabled", false).isEnabled();
    }
}
