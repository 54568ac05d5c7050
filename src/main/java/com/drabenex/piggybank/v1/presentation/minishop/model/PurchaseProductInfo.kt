/*
 * Holds a product id with its list of rewards and an integer progress value.
 */
package com.drabenex.piggybank.v1.presentation.minishop.model

import com.drabenex.piggybank.v1.core.domain.Reward

data class PurchaseProductInfo(val productId: String, val rewards: List<Reward>, val progress: Int)
