/*
 * Pairs an opponent's id with the user name to show.
 */
package com.drabenex.flashmatch.domain.model

data class Opponent(
    val id: String,
    val userName: String
)
