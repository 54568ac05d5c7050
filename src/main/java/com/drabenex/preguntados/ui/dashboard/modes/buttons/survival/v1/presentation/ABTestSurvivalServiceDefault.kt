/*
 * Enables survival mode only when the user tag's prefix before the first dash is SURVIVAL,
 * ignoring case, and a remote toggle is on.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation

import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository
import com.drabenex.preguntados.toggles.Tags
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService
import java.util.Locale

class ABTestSurvivalServiceDefault(
    private val remoteConfig: FeatureToggleService,
    private val userTagRepository: LocalAppConfigRepository
) :
    ABTestSurvivalService {

    companion object {
        const val abName = "SURVIVAL"
    }

    override fun survivalEnabled(): Boolean {
        // Because of the short circuit, the blocking toggle lookup runs only when the prefix
        // already matches.
        return isSurvivalVariant() && isSurvivalAbV1Enabled()
    }

    private fun isSurvivalAbV1Enabled(): Boolean {
        return remoteConfig.findToggle(Tags.IS_SURVIVAL_AB_V1_ENABLED.value).blockingGet().isEnabled()
    }

    private fun isSurvivalVariant(): Boolean {
        return (getTagPrefix() == abName)
    }

    private fun getUserTag(): String {
        return userTagRepository.fromDisk.flatMap { it.tag }.orElse("")!!.uppercase(Locale.ENGLISH)
    }

    private fun getTagPrefix(): String {
        // For example, "survival-b" gives "SURVIVAL"; a tag with no dash is kept whole.
        return getUserTag().substringBefore("-")
    }

}
