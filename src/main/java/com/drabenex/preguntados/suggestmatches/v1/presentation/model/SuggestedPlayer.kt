package com.drabenex.preguntados.suggestmatches.v1.presentation.model

/**
 * A player that suggest matches (v1) proposes as an opponent, with what his avatar and name need.
 */
data class SuggestedPlayer(
    val userId: Long,
    val username: String,
    val facebookId: String?,
    val facebookName: String?,
    val facebookShowName: Boolean,
    val facebookShowPicture: Boolean
)
