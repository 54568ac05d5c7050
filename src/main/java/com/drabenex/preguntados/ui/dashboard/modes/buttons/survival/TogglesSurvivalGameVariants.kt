/*
 * Answers the survival game's variant questions from feature toggles and the app version. Nothing
 * is cached: each property or call queries the toggles service or the instance cache again, so a
 * toggle change takes effect on the next read.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.survival.v2.GameVariants
import com.drabenex.preguntados.toggles.TogglesModule

class TogglesSurvivalGameVariants : GameVariants {

    override val isFeatureTimeAnalyzerEnabled: Boolean get() {
        return TogglesModule
            .getTogglesService()
            .find("is_feature_performance_enabled", false)
            .isEnabled()
    }

    /**
     * Lite means that the cached AppVersion is not the pro build.
     */
    override val isLiteVersion: Boolean get() {
        return !InstanceCache.get(AppVersion::class.java).isPro
    }

    override val isSurvivalNewStyleBoosterEnabled: Boolean get() {
        return TogglesModule
            .getTogglesService()
            .find("is_survival_new_style_booster_enabled", false)
            .isEnabled()
    }

    override fun isRightAnswersMiniShopEnabled(): Boolean {
        return TogglesModule
            .getTogglesService()
            .find("is_survival_right_answers_mini_shop_enabled", false)
            .isEnabled()
    }
}
