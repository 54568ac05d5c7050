/*
 * Ranking entries plus the currency of their earnings; userPosition may be null.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.core.domain

import com.drabenex.preguntados.trivialive.v3.account.core.domain.Currency

data class Ranking(
    val ranking: List<PlayerRankingPosition>,
    val currency: Currency,
    val userPosition: UserPosition?
)
