/*
 * Reports whether the unlimited survival variant is on by looking up its toggle in the shared
 * toggles service on every call, with false as the default.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival;

import com.drabenex.preguntados.survival.v2.GameVariants;
import com.drabenex.preguntados.toggles.TogglesModule;

public final class TogglesSurvivalModes implements GameVariants {

    @Override
    public boolean isSurvivalUnlimited() {
        String unlimitedVariant = "is_survival_unlimited_enabled";

        return TogglesModule.Companion.getTogglesService().find(unlimitedVariant, false).isEnabled();

    }
}
