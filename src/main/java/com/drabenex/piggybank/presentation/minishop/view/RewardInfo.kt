/*
 * Pairs a reward type with an amount shown in the mini-shop.
 */
package com.drabenex.piggybank.presentation.minishop.view

import com.drabenex.piggybank.core.domain.RewardType

data class RewardInfo(val type: RewardType, val amount: Int)
