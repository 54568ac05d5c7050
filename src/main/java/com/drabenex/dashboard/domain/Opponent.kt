/*
 * Immutable opponent data; facebookId, photoUrl and bragId may be null, while the other fields are
 * always set.
 */
package com.drabenex.dashboard.domain

data class Opponent(
    val userId: String,
    val name: String,
    val username: String,
    val facebookId: String?,
    val photoUrl: String?,
    val bragId: String?,
    val isRandom: Boolean
)
