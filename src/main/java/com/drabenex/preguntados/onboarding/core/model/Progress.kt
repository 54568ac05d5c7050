/*
 * Pairs the actual onboarding step with the total number of steps.
 */
package com.drabenex.preguntados.onboarding.core.model

data class Progress(
    val actual: Int,
    val total: Int
)
