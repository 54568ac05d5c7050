/*
 * Display data for one reward: the currency type and the amount granted.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo

import com.drabenex.preguntados.survivalarena.core.domain.Currency

data class RewardViewData(
    val currency: Currency,
    val amount: Int,
)
