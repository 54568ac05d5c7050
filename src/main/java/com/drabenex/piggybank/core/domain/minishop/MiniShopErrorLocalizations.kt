/*
 * Bundles the title, message and button label texts for a mini-shop error.
 */
package com.drabenex.piggybank.core.domain.minishop

data class MiniShopErrorLocalizations(
    val title: String,
    val message: String,
    val buttonLabel: String
)
