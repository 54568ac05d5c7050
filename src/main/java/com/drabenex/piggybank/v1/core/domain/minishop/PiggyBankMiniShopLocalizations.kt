package com.drabenex.piggybank.v1.core.domain.minishop

/**
 * The piggy bank mini shop's texts, already localized.
 */
data class PiggyBankMiniShopLocalizations(val title: String, val subTitle: String, val rewardTitle: String)
