/*
 * Carries the product identifier, its rewards and a progress value.
 */
package com.drabenex.piggybank.presentation.minishop.model

import com.drabenex.piggybank.core.domain.Reward

data class PurchaseProductInfo(
    val productId: String,
    val rewards: List<Reward>,
    val progress: Int
)
