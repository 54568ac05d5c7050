/*
 * Bundles title texts, progress, current and maximum reward lists and a price string;
 * showFullImage defaults to false.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view

data class PiggyBankMiniShopInitializer(val title: String, val subTitle: String, val rewardTitle: String, val progress: Int, val currentRewards: List<RewardInfo>, val maxRewards: List<RewardInfo>, val showFullImage: Boolean = false, val price: String)
