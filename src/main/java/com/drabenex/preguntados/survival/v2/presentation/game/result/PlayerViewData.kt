/*
 * Holds one player's avatar and defeat state for the result screen, with an optional score that
 * hasScore checks.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.result

data class PlayerViewData(
    val id: String,
    val name: String,
    val facebookId: String?,
    val photoUrl: String?,
    val isDefeated: Boolean,
    val score: Int? = null
) {

    fun hasScore(): Boolean = score != null

}
