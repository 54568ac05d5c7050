package com.drabenex.piggybank.v1.core.domain.minishop

/**
 * The mini shop's error texts, already localized.
 */
data class MiniShopErrorLocalizations(val title: String, val message: String, val buttonLabel: String)
