/*
 * Carries the onboarding stage as Gson reads it from the JSON keys "current" and "total", and
 * converts it into the domain stage.
 */
package com.drabenex.preguntados.onboarding.infrastructure.dto

import com.drabenex.preguntados.onboarding.domain.model.OnboardingStage
import com.drabenex.preguntados.onboarding.domain.model.OnboardingStageType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OnboardingStageDTO(
    @SerializedName("current") val current: Int,
    @SerializedName("total") val total: Int
) : Serializable {

    /**
     * The current number is turned into a stage type by OnboardingStageType.from, while total is
     * passed through unchanged.
     */
    fun toOnboardingStage(): OnboardingStage = OnboardingStage(OnboardingStageType.from(current), total)
}
