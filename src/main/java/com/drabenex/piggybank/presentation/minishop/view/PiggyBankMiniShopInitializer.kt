/*
 * Holds the titles, progress, current and maximum rewards, price and image flag for the mini-shop.
 */
package com.drabenex.piggybank.presentation.minishop.view

data class PiggyBankMiniShopInitializer(
    val title: String,
    val subTitle: String,
    val rewardTitle: String,
    val progress: Int,
    val currentRewards: List<RewardInfo>,
    val maxRewards: List<RewardInfo>,
    val showFullImage: Boolean = false,
    val price: String
)
