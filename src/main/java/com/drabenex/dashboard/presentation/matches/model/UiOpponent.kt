/*
 * Holds an opponent for display; facebookId may be null.
 */
package com.drabenex.dashboard.presentation.matches.model

data class UiOpponent(
    val username: String,
    val facebookId: String?
)
