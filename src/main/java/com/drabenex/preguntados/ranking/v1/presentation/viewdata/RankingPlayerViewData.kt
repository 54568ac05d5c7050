/*
 * One ranking entry ready for display: player id, position, name, optional Facebook id, score and
 * tier.
 */
package com.drabenex.preguntados.ranking.v1.presentation.viewdata

import com.drabenex.preguntados.ranking.v1.core.domain.tier.Tier

data class RankingPlayerViewData(
    val id: Long,
    val position: Int,
    val name: String,
    val facebookId: String?,
    val score: Int,
    val tier: Tier
)
