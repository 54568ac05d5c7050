package com.drabenex.dashboard.presentation.cards.model

/**
 * Holds an opponent's identity and display fields for a match card. facebookId, photoUrl and
 * bragId may be null.
 */
data class UiOpponent(val userId: String,
                      val name: String,
                      val username: String,
                      val facebookId: String?,
                      val photoUrl: String?,
                      val bragId: String?,
                      val isRandom: Boolean)
