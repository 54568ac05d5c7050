/*
 * Holds the title, subtitle and reward title strings for the piggy bank mini-shop.
 */
package com.drabenex.piggybank.core.domain.minishop

data class PiggyBankMiniShopLocalizations(
    val title: String,
    val subTitle: String,
    val rewardTitle: String
)
