/*
 * Actual and total counts for a single mission's progress.
 */
package com.drabenex.preguntados.onboarding.domain.model

data class MissionProgress(
    val actual: Int,
    val total: Int
)
