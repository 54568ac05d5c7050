/*
 * Pairs a reward type with an integer amount.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view

import com.drabenex.piggybank.v1.core.domain.RewardType

data class RewardInfo(val type: RewardType, val amount: Int)
