/*
 * Iteration and costs that SaveExtraChance copies into ExtraChance, whose init then requires
 * iteration above 0 and non-empty costs.
 */
package com.drabenex.extrachance.core.domain.model

data class ExtraChanceInfo(
    val iteration: Int,
    val costs: List<ExtraChanceCost>
)
