/*
 * Describes a selectable opponent. User id 0 marks the random opponent, which createRandom builds
 * with an empty username, no Facebook data, offline status and the given selection. Because
 * isSelected is a mutable data-class property, equality and hashCode change when selection
 * toggles.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model

const val RANDOM_USER_ID = 0L


data class Opponent(
    val userId: Long,
    val username: String,
    val bragId: String?,
    val facebookId: String?,
    val facebookName: String?,
    val facebookShowName: Boolean,
    val facebookShowPicture: Boolean,
    var isSelected: Boolean,
    val isOnline: Boolean
) {

    val name: String
        get() = username

    val isRandom: Boolean
        get() = userId == RANDOM_USER_ID

    companion object {
        fun createRandom(selected: Boolean) = Opponent(
            RANDOM_USER_ID,
            "",
            null,
            null,
            null,
            false,
            false,
            selected,
            false
        )
    }
}
