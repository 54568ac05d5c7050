/*
 * Describes an onboarding entry as a type string plus an optional stage, which stays null when the
 * JSON has no stage.
 */
package com.drabenex.preguntados.datasource.dto

import com.drabenex.preguntados.onboarding.infrastructure.dto.OnboardingStageDTO
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Onboarding(
    @SerializedName("type")
    val type: String,
    @SerializedName("stage")
    val stage: OnboardingStageDTO? = null
) : Serializable
